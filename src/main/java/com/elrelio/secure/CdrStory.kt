/*
 * Builds a multi-line Hindi case summary from call records and their precomputed CdrAnalysis.
 * Totals, direction split, top contact, night-call count, IMEI count and coordinate count come
 * from the analysis. The longest call, busiest day and first and last activity are computed here
 * from the records themselves.
 */
package com.elrelio.secure

/**
 * CDR विश्लेषण का एक सादा-हिंदी सारांश (कहानी) बनाता है।
 */
object CdrStory {

    fun build(target: String, recs: List<CdrRecord>, an: CdrAnalysis): String {
        // An empty list returns only a short notice, so every later step can assume at least one
        // record.
        if (recs.isEmpty()) return "कोई रिकॉर्ड नहीं"
        val sb = StringBuilder()
        sb.append("📖 केस-कहानी (CDR) — लक्ष्य ${target.ifEmpty { "अज्ञात" }}\n")
        sb.append("अवधि: ${an.dateFrom.ifEmpty { "-" }} से ${an.dateTo.ifEmpty { "-" }}\n\n")

        sb.append("इस फ़ाइल में कुल ${an.totalCalls} कॉल दर्ज हैं ")
        sb.append("(इन ${an.incoming} / आउट ${an.outgoing})।\n")

        // सबसे ज़्यादा सक्रिय संपर्क
        val topc = an.topContacts.firstOrNull()
        if (topc != null) {
            sb.append("सबसे अधिक संपर्क: ${topc.number} (${topc.calls} कॉल)।\n")
        }

        // रात की गतिविधि
        if (an.nightCalls * 3 > an.totalCalls) {
            sb.append("रात की कॉल (22–06): ${an.nightCalls} — उल्लेखनीय (रात-प्रधान गतिविधि)।")
        } else {
            sb.append("रात की कॉल (22–06): ${an.nightCalls} — सामान्य।")
        }
        sb.append("\n")

        // आईएमईआई / डिवाइस
        sb.append("डिवाइस (IMEI): ${an.imeis.size}")
        if (an.imeis.size > 1) sb.append(" — बार-बार बदलाव (संदिग्ध)।")
        else sb.append("।")
        sb.append("\n")

        // स्थान संकेत
        if (an.coordCount > 0) {
            sb.append("GPS/टावर अंक: ${an.coordCount} — मूवमेंट ट्रेस किया जा सकता है।\n")
        }

        // सबसे लंबी कॉल
        val longest = recs.maxByOrNull { it.duration }
        // Only calls longer than 300 are reported. Minutes use integer division, so 359 shows as
        // 5.
        if (longest != null && longest.duration > 300) {
            sb.append("सबसे लंबी कॉल: ${longest.bPartyNo} के साथ ${longest.duration / 60} मिनट (${longest.dateTime})।\n")
        }

        // सबसे व्यस्त दिन
        val byDay = recs.filter { it.date.isNotEmpty() }.groupingBy { it.date }.eachCount()
        val busy = byDay.maxByOrNull { it.value }
        if (busy != null) {
            sb.append("सबसे व्यस्त दिन: ${busy.key} (${busy.value} कॉल)।\n")
        }

        // पहली-आखिरी गतिविधि
        val sorted = recs.sortedBy { if (it.dateTime.isEmpty()) it.date + it.time else it.dateTime }
        sb.append("\nपहली गतिविधि: ${sorted.firstOrNull()?.dateTime ?: "-"} — ${sorted.firstOrNull()?.bPartyNo ?: ""}\n")
        sb.append("आख़िरी गतिविधि: ${sorted.lastOrNull()?.dateTime ?: "-"} — ${sorted.lastOrNull()?.bPartyNo ?: ""}\n")

        sb.append("\n(यह सारांश CDR से स्वतः बनाया गया है — जाँच में सहायक।)")
        return sb.toString()
    }
}
