/*
 * Bundles one parsed call-record file's metadata with its records.
 */
package com.elrelio.secure

data class CdrParseResult(
    val filename: String,
    val operator: String,
    val targetNo: String,
    val records: List<CdrRecord>
)
