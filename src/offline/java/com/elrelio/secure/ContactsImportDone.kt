/*
 * Toasts how many names were taken from the phonebook. Only the list's size is read.
 */
package com.elrelio.secure

import java.util.ArrayList

import kotlin.Pair

class ContactsImportDone(private val activity: CdrOfflineActivity, private val rows: ArrayList<Pair<String, String>>) {
    fun run() {
                activity.toast("फ़ोनबुक से नाम: ${rows.size} जुड़े")
    }
}
