/*
 * Imports several URIs in turn into the current case. Files ending in .xlsx go through the
 * spreadsheet reader and all others through the plain parser, and only non-empty results are
 * stored. After the loop, a summary toast, a case refresh and a reload of the latest file run on
 * the main thread.
 */
package com.elrelio.secure

import android.net.Uri

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BatchImport(private val uris: List<Uri>, private val activity: CdrOfflineActivity) {
    suspend fun run() {
            var ok = 0
            uris.forEachIndexed { i, uri ->
                try {
                    // A copy that returns null skips the file without counting it or updating
                    // progress.
                    val cached = activity.copyToCache(uri) ?: return@forEachIndexed
                    val parsed = if (cached.name.lowercase(Locale.US).endsWith(".xlsx"))
                        CdrParser.parseRows(cached.name, XlsxReader.read(cached))
                    else CdrParser.parse(cached)
                    // an empty result skips the progress update too
                    if (parsed.records.isEmpty()) return@forEachIndexed
                    activity.db.addFile(parsed, activity.currentCaseId())
                    // Only stored files are counted. With three URIs where the second throws and
                    // the third parses empty, the toast reads 1/3.
                    ok++
                } catch (_: Exception) {
                    // एक फाइल फेल हो तो बाकी चलती रहें
                }
                withContext(Dispatchers.Main) { activity.binding.tvCdrFile.text = "बैच इम्पोर्ट: ${i + 1}/${uris.size}" }
            }
            withContext(Dispatchers.Main) {
                    activity.toast("बैच: $ok/${uris.size} फ़ाइलें जुड़ीं")
                activity.refreshCase(); activity.loadLatest()
            }
        }
}
