/*
 * Requests a legal report for one file id and shows the returned HTML in a web view dialog, or
 * shows a toast when the call fails or reports no success.
 */
package com.elrelio.secure

internal class LegalReportDialogTask(
    private val fileId: Int,
    private val req: LegalReportRequest,
    private val activity: MainActivity
) {
    suspend operator fun invoke() {
        try {
            val res = RetrofitClient.getInstance().generateLegalReport(fileId, req)
            if (res.isSuccessful && res.body() != null && res.body()!!.success) {
                activity.showWebViewDialog(res.body()?.html ?: "")
            } else {
                activity.showToast("त्रुटि: " + res.body()?.error)
            }
        } catch (e: Exception) { activity.showToast("त्रुटि: " + e.message) }
    }
}
