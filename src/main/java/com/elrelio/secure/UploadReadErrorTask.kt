/*
 * Shows a fixed file-read error toast on the activity.
 */
package com.elrelio.secure

internal class UploadReadErrorTask(
    private val activity: MainActivity
) {
    operator fun invoke() {
        activity.showToast("फ़ाइल पढ़ने में त्रुटि")
    }
}
