/*
 * Holds the five text fields of a requisition as an immutable data class with value equality.
 */
package com.elrelio.secure

data class RequisitionRequest(
    val io_name: String,
    val station: String,
    val case_no: String,
    val sections: String,
    val operator: String
)
