/*
 * Holds a dump analysis result: a success flag, nullable counts and number lists, and nullable
 * error text.
 */
package com.elrelio.secure

data class DumpAnalysisResponse(
    val success: Boolean,
    val total_dumps: Int?,
    val total_records: Int?,
    val unique_numbers: Int?,
    val top_numbers: List<DumpNumberStat>?,
    val common_numbers: List<DumpNumberStat>?,
    val cdr_matches: List<DumpCdrMatch>?,
    val error: String?
)
