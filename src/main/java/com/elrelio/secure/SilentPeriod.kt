package com.elrelio.secure

/**
 * start and end stay raw strings; nothing here parses them as times.
 */
data class SilentPeriod(
    val duration_hours: Double,
    val start: String,
    val end: String
)
