/*
 * Pairs an IMEI string with a count; neither field is nullable.
 */
package com.elrelio.secure

data class ImeiStat(
    val imei: String,
    val count: Int
)
