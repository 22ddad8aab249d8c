/*
 * Requests a file's link analysis and shows the result on the main thread.
 */
package com.elrelio.secure

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.fetchLinkAnalysis(fileId: Int) {
    try {
        val response = RetrofitClient.getInstance().getCdrLinkAnalysis(fileId)
        withContext(Dispatchers.Main) {
            // Needs both HTTP success and a body flag of true; a null body counts as failure.
            if (response.isSuccessful && response.body()?.success == true) {
                showLinkAnalyzerDialog(response.body()?.links)
            } else showToast("Link Analysis failed.")
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { showToast("त्रुटि: ${e.message}") }
    }
}
