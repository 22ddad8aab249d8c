/*
 * Reports a failed alias import in a toast that includes the exception's message.
 */
package com.elrelio.secure

class AliasImportFailure(private val activity: CdrOfflineActivity, private val e: Exception) {
    fun run() {
                activity.toast("import विफल: ${e.message}")
    }
}
