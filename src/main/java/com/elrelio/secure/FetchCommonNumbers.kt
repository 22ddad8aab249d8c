/*
 * Asks the API for the numbers shared by two files. It then shows them in a dialog on the main
 * thread, or shows a toast if the request fails.
 */
package com.elrelio.secure

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchCommonNumbers(private val fileId1: Int, private val fileId2: Int, private val activity: MainActivity) {
    
    suspend fun fetch() {
        try {
            val api = RetrofitClient.getInstance()
            val request = CommonFinderRequest(listOf(fileId1, fileId2))
            val response = api.getCommonNumbers(request)
            
            // Activity calls run on the main thread. A non-2xx status or a success flag other than
            // true both lead to the failure toast.
            withContext(Dispatchers.Main) {
                if (response.isSuccessful && response.body()?.success == true) {
                    val commonNumbers = response.body()?.common_numbers
                    activity.showCommonNumbersDialog(commonNumbers)
                } else {
                    activity.showToast("Common numbers fetch failed.")
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                activity.showToast("त्रुटि: ${e.message}")
            }
        }
    }
}
