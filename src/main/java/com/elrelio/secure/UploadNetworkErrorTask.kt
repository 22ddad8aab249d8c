/*
 * Shows a network error toast with the caught exception's message.
 */
package com.elrelio.secure

internal class UploadNetworkErrorTask(
    private val activity: MainActivity,
    private val e: Exception
) {
    operator fun invoke() {
        activity.showToast("नेटवर्क त्रुटि: " + e.message)
    }
}
