/*
 * Holds one contact's totals within a dashboard's top_contacts list.
 */
package com.elrelio.secure

data class ContactStat(
    val b_party_no: String,
    val call_count: Int,
    val total_duration: Int
)
