/*
 * Reports a failed dashboard fetch by toasting the exception's message.
 */
package com.elrelio.secure

class DashboardFetchError(private val activity: MainActivity, private val e: Exception) {
    fun run() { activity.showToast("डेटा लाने में त्रुटि: ${e.message}") }
}
