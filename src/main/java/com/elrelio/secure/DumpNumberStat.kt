/*
 * Entry type for top_numbers and common_numbers, carrying counts and a percentage.
 */
package com.elrelio.secure

data class DumpNumberStat(
    val number: String,
    val count: Int,
    val dumps: Int,
    val match_pct: Double
)
