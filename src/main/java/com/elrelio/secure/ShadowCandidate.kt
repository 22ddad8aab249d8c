package com.elrelio.secure

/**
 * Gson matches these snake_case names to JSON keys, so renaming breaks parsing.
 */
data class ShadowCandidate(
    val number: String,
    val count: Int,
    val total_dumps: Int,
    val match_pct: Double
)
