package com.elrelio.secure

// Response models
data class IpdrDashboardResponse(
    val target_no: String,
    val ip_address: String,
    val total_sessions: Int,
    val date_range: String,
    val total_data_mb: Double,
    val upload_mb: Double,
    val download_mb: Double
)
