/*
 * Sets the file label to batch progress, shown as p out of the total number of URIs.
 */
package com.elrelio.secure

import android.net.Uri

class BatchProgress(private val activity: CdrOfflineActivity, private val p: Int, private val uris: List<Uri>) {
    fun run() {
                        activity.binding.tvCdrFile.text = "बैच इम्पोर्ट: $p/${uris.size}"
                    }
}
