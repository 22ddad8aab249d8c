/*
 * Turns a free-text question into a one-string reply by testing groups of keywords in a fixed
 * order, and the first matching branch wins. Most branches format totals that the analysis object
 * already holds. The path, night-ranking and single-number branches scan the raw record list
 * instead.
 */
package com.elrelio.secure

/** Answers Hindi/English questions about call records. */
object CdrChat {
    fun answer(q: String, recs: List<CdrRecord>, an: CdrAnalysis): String {
        val lq = q.lowercase()
        return when {
            // Path questions need two ten-digit numbers, and the first two found in the original
            // text are passed in order; a longer run of digits matches on its first ten.
            lq.contains("जुड़") || lq.contains("रास्ता") || lq.contains("path") -> {
                val nums = Regex("\\d{10}").findAll(q).map { it.value }.toList()
                if (nums.size >= 2) CdrIntel2.shortestPath(recs, nums[0], nums[1]).joinToString("\n")
                else "दो 10-अंकीय नंबर लिखें (जैसे: 9876543210 कैसे जुड़ा 9123456789)"
            }
            // This branch has to come before the plain night branch below, which would otherwise
            // catch every question containing that word.
            lq.contains("रात") && (lq.contains("सबसे") || lq.contains("ज़्यादा") || lq.contains("ज्यादा")) -> {
                val night = HashMap<String, Int>()
                recs.forEach { r ->
                    val h = r.time.take(2).toIntOrNull() ?: -1
                    if (h >= 22 || h in 0..5) night[r.bPartyNo] = (night[r.bPartyNo] ?: 0) + 1
                }
                val top = night.maxByOrNull { it.value }
                if (top != null) "रात में सबसे ज़्यादा: ${top.key} (${top.value} कॉल)" else "रात की कोई कॉल नहीं"
            }
            lq.contains("top") || lq.contains("संपर्क") || lq.contains("contact") ->
                "टॉप संपर्क:\n" + an.topContacts.take(5).joinToString("\n") { "${it.number} — ${it.calls} कॉल" }
            lq.contains("रात") || lq.contains("night") ->
                "रात की कॉल (22–06): ${an.nightCalls}"
            lq.contains("peak") || lq.contains("पीक") || lq.contains("व्यस्त") || lq.contains("busy") -> {
                // The index of the largest count is taken as the hour of day, and on a tie the
                // earliest hour wins.
                val peak = an.peakHours.indices.maxByOrNull { an.peakHours[it] } ?: 0
                String.format("%02d:00 सबसे व्यस्त घंटा (%d कॉल)", peak, an.peakHours[peak])
            }
            lq.contains("imei") || lq.contains("फ़ोन") || lq.contains("device") || lq.contains("डिवाइस") ->
                "IMEI/डिवाइस: ${an.imeis.size} (${an.imeis.take(3).joinToString(", ")})"
            lq.contains("duration") || lq.contains("अवधि") ->
                "कुल अवधि: ${an.totalDuration}s · औसत: ${an.avgDuration}s"
            lq.contains("कुल") || lq.contains("total") || lq.contains("कितने") || lq.contains("कितनी") ->
                "कुल रिकॉर्ड: ${an.totalCalls} (इन ${an.incoming} / आउट ${an.outgoing})"
            else -> {
                // Fallback: the first ten-digit number in the question is matched against either
                // party of each record, and the reply gives the match count and the summed
                // duration.
                val num = Regex("\\d{10}").findAll(q).map { it.value }.toList().firstOrNull()
                if (num != null) {
                    val matches = recs.filter { it.bPartyNo == num || it.targetNo == num }
                    if (matches.isEmpty()) "इस नंबर के कोई रिकॉर्ड नहीं मिले: $num"
                    else "नंबर $num — ${matches.size} रिकॉर्ड, कुल ${matches.sumOf { it.duration }}s"
                } else "पूछें जैसे: 'टॉप संपर्क', 'रात की कॉल', 'सबसे व्यस्त घंटा', 'IMEI', या 10-अंकीय नंबर।"
            }
        }
    }
}
