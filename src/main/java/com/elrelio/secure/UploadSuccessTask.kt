/*
 * Handles a finished upload response. On success it shows a toast, starts a background log entry
 * with the caller's mobile number and the file name, and loads dashboard data for the returned
 * file id. Otherwise it toasts the server error, or a fallback text.
 */
package com.elrelio.secure

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Response

internal class UploadSuccessTask(
    private val response: Response<UploadResponse>,
    private val activity: MainActivity,
    private val type: String,
    private val file: File
) {
    operator fun invoke() {
        if (response.isSuccessful && response.body() != null && response.body()!!.success) {
            activity.showToast("अपलोड सफल! डेटा लोड हो रहा है...")

            // ✅ Log Mobile Upload
            val mobileNo = activity.intent.getStringExtra("MOBILE_NO") ?: "Unknown"
            // The log call runs in its own IO scope and is not awaited, so dashboard loading
            // starts without waiting for it.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    RetrofitClient.getLogInstance().logAction(
                        LogRequest(mobileNo, "UPLOAD", "Uploaded $type file: ${file.name}")
                    )
                } catch (e: Exception) {
                    // Logging failures are ignored
                }
            }


            activity.fetchDashboardData(response.body()!!.file_id, type)
        } else {
            activity.showToast("अपलोड विफल: " + (response.body()?.error ?: "Server Error"))
        }
    }
}
