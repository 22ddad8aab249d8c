/*
 * Copies each picked content URI into the app cache and uploads them together with the activity's
 * compare-file id and a fixed threshold through runShadowTracker. Depending on the reply, it shows
 * a dialog listing the numbers, a "none found" toast, or an error toast.
 */
package com.elrelio.secure

import android.app.AlertDialog
import android.net.Uri

import java.io.File
import java.io.FileOutputStream

import kotlin.io.copyTo

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class ShadowTrackerUploadCoroutine(
    private val uris: List<Uri>,
    private val activity: MainActivity
) {
    suspend fun invoke() {
        try {
            // Retrofit API instance (RetrofitClient से instance लें)
            val apiService = RetrofitClient.instance

            val fileParts = mutableListOf<MultipartBody.Part>()
            for ((index, uri) in uris.withIndex()) {
                // Files are named by list position, so every call reuses the same cache paths; for
                // example, the second URI is always written to temp_shadow_1.
                val tempFile = File(activity.cacheDir, "temp_shadow_$index")
                // If a stream cannot be opened, invoke returns at once without sending anything or
                // showing a toast, even when earlier URIs were already copied.
                activity.contentResolver.openInputStream(uri)?.use { ins -> FileOutputStream(tempFile).use { ins.copyTo(it) } } ?: return
                val requestFile = tempFile.asRequestBody(
                    "application/octet-stream".toMediaTypeOrNull()
                )
                fileParts.add(
                    MultipartBody.Part.createFormData(
                        "dump_files",
                        "dump_$index.csv",
                        requestFile
                    )
                )
            }

            val baseFilePart = activity.currentCompareFileId.toString().toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )
            val thresholdPart = "100".toRequestBody("text/plain".toMediaTypeOrNull())

            val response = apiService.runShadowTracker(baseFilePart, thresholdPart, fileParts)

            // The reply counts as a success only when both the HTTP status and the body's success
            // flag are true; otherwise the error field is shown, and it appears as null when the
            // body or field is missing.
            if (response.isSuccessful && response.body()?.success == true) {
                val numbers = response.body()?.shadow_numbers
                if (!numbers.isNullOrEmpty()) {
                    val displayList = numbers.map { "📞 ${it.number} (Match: ${it.match_pct}%)" }
                    AlertDialog.Builder(activity)
                        .setTitle("🕵️ संभावित शैडो नंबर्स")
                        .setItems(displayList.toTypedArray(), null)
                        .setPositiveButton("बंद करें", null)
                        .show()
                } else {
                    activity.showToast("कोई शैडो नंबर नहीं मिला।")
                }
            } else {
                activity.showToast("सर्वर त्रुटि: ${response.body()?.error}")
            }
        } catch (e: Exception) {
            // Exceptions from copying the files or from the network call are caught here and shown
            // as a toast.
            activity.showToast("त्रुटि: ${e.message}")
        }
    }
}
