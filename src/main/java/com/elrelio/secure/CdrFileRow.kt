package com.elrelio.secure

/** One stored CDR file as CdrDatabase.listFiles lists it. */
data class CdrFileRow(
    val fileId: Long,
    val filename: String,
    val operator: String,
    val targetNo: String,
    val recordCount: Int,
    val uploadTime: String
)
