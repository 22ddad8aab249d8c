/*
 * Fills the IPDR summary card from a dashboard response and makes the card visible. An
 * unsuccessful response leaves the card unchanged.
 */
package com.elrelio.secure

import android.view.View
import retrofit2.Response

class IpdrDashboardUiUpdate(private val response: Response<IpdrDashboardResponse>, private val activity: MainActivity) {
    /**
     * A successful response must carry a body, because a null body throws here.
     */
    fun run() { if (response.isSuccessful) { val data = response.body()!!; activity.binding.cardIpdrSummary.visibility = View.VISIBLE; activity.binding.tvIpdrTarget.text = "Target No: ${data.target_no}"; activity.binding.tvIpdrIp.text = "IP Address: ${data.ip_address}"; activity.binding.tvIpdrSessions.text = "Total Sessions: ${data.total_sessions}"; activity.binding.tvIpdrData.text = "Data Vol: ${data.total_data_mb} MB" } }
}
