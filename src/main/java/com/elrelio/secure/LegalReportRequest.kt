/*
 * Holds a legal report's io_name, station, case number and summary text as strings.
 */
package com.elrelio.secure

data class LegalReportRequest(
    val io_name: String,
    val station: String,
    val case_no: String,
    val summary_text: String
)
