/*
 * Fills the finance summary card from a dashboard response and makes the card visible. An
 * unsuccessful response leaves the card unchanged.
 */
package com.elrelio.secure

import android.view.View
import retrofit2.Response

class FinanceDashboardUiUpdate(private val response: Response<FinanceDashboardResponse>, private val activity: MainActivity) {
    /**
     * A successful response must carry a body, because a null body throws here.
     */
    fun run() { if (response.isSuccessful) { val data = response.body()!!; activity.binding.cardFinanceSummary.visibility = View.VISIBLE; activity.binding.tvFinAccount.text = "Account: ${data.account_no}"; activity.binding.tvFinBank.text = "Bank: ${data.bank_name}"; activity.binding.tvFinNetFlow.text = "Net Flow: ₹${data.net_flow}"; activity.binding.tvFinClosingBal.text = "Closing Bal: ₹${data.closing_bal}" } }
}
