/*
 * Copies each picked URI into a numbered cache file and sends them all in one multipart
 * dump-analysis request, together with the current compare file id. A successful reply opens the
 * analysis dialog. Any other reply, or any exception, ends in a toast.
 */
package com.elrelio.secure

import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class DumpAnalysisUploadTask(
    private val uris: List<Uri>,
    private val activity: MainActivity
) {
    suspend operator fun invoke() {
        try {
            val api: ApiService = RetrofitClient.getInstance()
            val parts = ArrayList<MultipartBody.Part>()
            for ((i, uri) in uris.withIndex()) {
                val file = File(activity.cacheDir, "temp_dump_analysis_$i")
                // If any URI gives a null stream, the task returns at once, with no request and no
                // message.
                activity.contentResolver.openInputStream(uri)?.use { ins -> FileOutputStream(file).use { ins.copyTo(it) } } ?: return
                val reqBody = file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
                parts.add(MultipartBody.Part.createFormData("dump_files", "dump_$i.csv", reqBody))
            }
            // A value of -1 means there is no compare file, so an empty text part is sent; for
            // example, id 7 is sent as "7".
            val baseId = if (activity.currentCompareFileId != -1) activity.currentCompareFileId.toString() else ""
            val baseIdBody = baseId.toRequestBody("text/plain".toMediaTypeOrNull())

            val response = api.runDumpAnalysis(baseIdBody, parts)
            if (response.isSuccessful && response.body() != null && response.body()!!.success) {
                activity.showDumpAnalysisDialog(response.body()!!)
            } else {
                // The body's error text is preferred; if the body is null or has no error, the
                // HTTP status message is used instead.
                val err = response.body()?.error ?: response.message()
                activity.showToast("सर्वर त्रुटि: $err")
            }
        } catch (e: Exception) {
            activity.showToast("त्रुटि: " + e.message)
        }
    }
}
