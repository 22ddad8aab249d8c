/*
 * Asks the server for a requisition of the given type for one file and shows the returned HTML in
 * a web view dialog; a failed call or an exception ends in a toast.
 */
package com.elrelio.secure

internal class RequisitionDialogTask(
    private val type: String,
    private val fileId: Int,
    private val req: RequisitionRequest,
    private val activity: MainActivity
) {
    suspend operator fun invoke() {
        try {
            val res = RetrofitClient.getInstance().generateRequisition(type, fileId, req)
            if (res.isSuccessful && res.body() != null && res.body()!!.success) {
                activity.showWebViewDialog(res.body()?.html ?: "")
            } else {
                activity.showToast("त्रुटि: " + res.body()?.error)
            }
        } catch (e: Exception) { activity.showToast("त्रुटि: " + e.message) }
    }
}
