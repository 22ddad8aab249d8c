/*
 * Toasts how many of the batch's files were stored, reading the shared counter when it runs. It
 * then refreshes the case and reloads the latest file.
 */
package com.elrelio.secure

import android.net.Uri

import kotlin.jvm.internal.Ref

class BatchDone(private val activity: CdrOfflineActivity, private val ok: Ref.IntRef, private val uris: List<Uri>) {
    fun run() {
                    activity.toast("बैच: ${ok.element}/${uris.size} फ़ाइलें जुड़ीं")
                    activity.refreshCase(); activity.loadLatest()
    }
}
