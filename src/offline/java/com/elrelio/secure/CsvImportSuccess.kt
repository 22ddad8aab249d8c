/*
 * Applies a finished CSV import to the screen. It shows the name, record count and first 16
 * characters of the SHA-256 hash, stores the name and hash on the activity, displays the row with
 * its analysis, then sets up suggestions.
 */
package com.elrelio.secure

import android.widget.Toast

class CsvImportSuccess(
    private val activity: CdrOfflineActivity,
    private val parsed: CdrParseResult,
    private val hash: String,
    private val row: CdrFileRow,
    private val an: CdrAnalysis
) {
    fun run() {
                // UI
                activity.binding.tvCdrFile.text =
                    "फ़ाइल: ${parsed.filename} · ${parsed.records.size} रिकॉर्ड · SHA-256 ${hash.take(16)}…"
                activity.curFileName = parsed.filename
                activity.curHash = hash
                activity.show(row, an, parsed.records)
                activity.setupSuggestions()
                Toast.makeText(activity, "ऑफलाइन विश्लेषण तैयार", Toast.LENGTH_SHORT).show()
    }
}
