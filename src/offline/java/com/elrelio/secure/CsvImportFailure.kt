/*
 * Shows an import error both on the file label and in a long toast.
 */
package com.elrelio.secure

import android.widget.Toast

class CsvImportFailure(private val activity: CdrOfflineActivity, private val e: Exception) {
    fun run() {
                activity.binding.tvCdrFile.text = "त्रुटि: ${e.message}"
                // The toast falls back to a fixed text when the exception has no message.
                Toast.makeText(activity, e.message ?: "त्रुटि", Toast.LENGTH_LONG).show()
    }
}
