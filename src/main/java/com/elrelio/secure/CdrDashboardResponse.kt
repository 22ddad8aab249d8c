/*
 * Holds the reply of getCdrDashboard. Its snake_case property names match the reply's keys as
 * written, and the nullable fields cover data a reply may leave out.
 */
package com.elrelio.secure

data class CdrDashboardResponse(
    val target_no: String,
    val operator: String,
    val total_calls: Int,
    val incoming_calls: Int,
    val outgoing_calls: Int,
    val total_duration: Int,
    val date_range: String,
    val top_contacts: List<ContactStat>,
    val top_imeis: List<ImeiStat>?,
    val trajectory: List<LocationStat>?,
    val night_calls: Int?,
    val peak_hours: Map<String, Int>?,
    val hour_distribution: Map<String, Int>?,
    val silent_period: SilentPeriod?,
    val imei_swapping_count: Int?,
    val imeis: List<String>?
)
