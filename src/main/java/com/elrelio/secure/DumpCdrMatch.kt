/*
 * One entry of cdr_matches: a number, its match type and call count.
 */
package com.elrelio.secure

data class DumpCdrMatch(
    val number: String,
    val match_type: String,
    val call_count: Int
)
