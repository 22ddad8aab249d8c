/*
 * Shows a toast with how many name pairs an alias import added. Only the list's size is read.
 */
package com.elrelio.secure

import java.util.ArrayList

import kotlin.Pair

class AliasImportSuccess(private val activity: CdrOfflineActivity, private val rows: ArrayList<Pair<String, String>>) {
    fun run() {
                activity.toast("नाम import: ${rows.size} जुड़े")
    }
}
