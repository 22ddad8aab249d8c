/*
 * Account summary with no nullable fields; balances, totals and net flow are Double values.
 */
package com.elrelio.secure

data class FinanceDashboardResponse(
    val account_no: String,
    val bank_name: String,
    val holder_name: String,
    val opening_bal: Double,
    val closing_bal: Double,
    val total_debit: Double,
    val total_credit: Double,
    val net_flow: Double
)
