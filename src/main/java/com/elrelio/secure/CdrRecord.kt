package com.elrelio.secure

/** एक कॉल डिटेल रिकॉर्ड (CDR) रिकॉर्ड */
data class CdrRecord(
    val targetNo: String,
    val bPartyNo: String,
    val dateTime: String,
    val date: String,
    val time: String,
    val duration: Int,
    val callType: String,
    val imei: String,
    val imsi: String,
    val cellId: String,
    val latitude: Double?,
    val longitude: Double?
)
