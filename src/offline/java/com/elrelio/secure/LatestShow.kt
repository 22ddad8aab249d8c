/*
 * Displays a stored file row, analysing its records afresh with CdrAnalyzer before passing
 * everything to show.
 */
package com.elrelio.secure

class LatestShow(private val activity: CdrOfflineActivity, private val last: CdrFileRow, private val recs: List<CdrRecord>) {
    fun run() {
                    activity.show(last, CdrAnalyzer.analyze(recs), recs)
    }
}
