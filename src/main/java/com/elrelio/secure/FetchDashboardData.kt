/*
 * Fetches one dashboard for a file and passes the data to a main-thread UI updater chosen by type.
 * Any exception goes to DashboardFetchError instead.
 */
package com.elrelio.secure

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.fetchDashboardData(type: String, fileId: Int) {
    try {
        val apiService = RetrofitClient.getInstance()
        // An unmatched type skips every branch, so nothing is fetched and no UI changes.
        when (type) {
            "finance" -> {
                val data = apiService.getFinanceDashboard(fileId)
                withContext(Dispatchers.Main) { FinanceDashboardUiUpdate(data, this@fetchDashboardData).run() }
            }
            "cdr" -> {
                val data = apiService.getCdrDashboard(fileId)
                withContext(Dispatchers.Main) { applyCdrDashboard(data, fileId) }
            }
            "ipdr" -> {
                val data = apiService.getIpdrDashboard(fileId)
                withContext(Dispatchers.Main) { IpdrDashboardUiUpdate(data, this@fetchDashboardData).run() }
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { DashboardFetchError(this@fetchDashboardData, e).run() }
    }
}
