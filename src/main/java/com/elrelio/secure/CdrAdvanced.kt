/*
 * Runs nine independent analyses over a list of call records, each returning up to a few
 * ready-to-show text lines. Most analyses group records by the other party's number, cell or day
 * in hash maps and then rank the groups by size or score. Co-location and rendezvous compare only
 * the busiest numbers chosen by topNumbers, and rendezvous also uses ts to turn the dateTime text
 * into epoch milliseconds. No state is kept between calls.
 */
package com.elrelio.secure

import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs

/**
 * उन्नत विश्लेषण — वास्तविक CDR डेटा से।
 * रिकॉर्ड लंबाई dateTime = "YYYY-MM-DD HH:MM:SS" मानता है।
 */
object CdrAdvanced {

    /**
     * One parser shared by all calls. ts relies on dateTime having this exact layout.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    /**
     * Returns null for text shorter than 16 characters or text that fails to parse, so rendezvous
     * skips that record.
     */
    private fun ts(r: CdrRecord): Long? = try {
        if (r.dateTime.length >= 16) sdf.parse(r.dateTime)?.time else null
    } catch (e: Exception) { null }

    /**
     * At one hour or more the seconds are dropped: 3725 gives "1h 2m" and 125 gives "2m 5s".
     */
    private fun fmtDur(sec: Int): String {
        val h = sec / 3600; val m = (sec % 3600) / 60; val s = sec % 60
        return if (h > 0) "${h}h ${m}m" else "${m}m ${s}s"
    }

    // ───────────── 1. Co-location (एक ही टॉवर) ─────────────
    fun colocation(recs: List<CdrRecord>): List<String> {
        // Maps each other-party number to the set of distinct cells where it appeared.
        val numCells = HashMap<String, HashSet<String>>()
        for (r in recs) {
            if (r.cellId.isEmpty() || r.bPartyNo.isEmpty()) continue
            numCells.getOrPut(r.bPartyNo) { HashSet() }.add(r.cellId)
        }
        // topNumbers can rank an empty number, but numCells never holds that key, so the continue
        // lines below skip it.
        val top = topNumbers(recs, 30)
        val pairs = ArrayList<Pair<Int, String>>()
        for (i in top.indices) for (j in i+1 until top.size) {
            val a = numCells[top[i]] ?: continue
            val b = numCells[top[j]] ?: continue
            // A pair is kept only if the two numbers share at least two cells. The result is
            // sorted by that count and cut to 15.
            val shared = a.intersect(b).size
            if (shared >= 2) pairs.add(shared to "${top[i]}  ↔  ${top[j]}  →  $shared साझा टावर")
        }
        return pairs.sortedByDescending { it.first }.take(15).map { it.second }
    }

    // ───────────── 2. संबंध-लूप (A→B→C→A) ─────────────
    fun loops(recs: List<CdrRecord>): List<String> {
        // Builds a directed graph from targetNo to bPartyNo. A loop is reported when a→b→c also
        // has an edge c→a.
        val g = HashMap<String, HashSet<String>>()
        for (r in recs) {
            if (r.targetNo.isEmpty() || r.bPartyNo.isEmpty()) continue
            g.getOrPut(r.targetNo) { HashSet() }.add(r.bPartyNo)
        }
        val out = LinkedHashSet<String>()
        for ((a, ns) in g) {
            for (b in ns) {
                val nb = g[b] ?: continue
                for (c in nb) {
                    // Any repeated node would make this a shorter cycle, not a three-way loop.
                    // Each loop can be listed once per starting node, such as "a→b→c→a" and
                    // "b→c→a→b", because the set removes only identical strings.
                    if (a == b || b == c || a == c) continue
                    if ((g[c] ?: continue).contains(a))
                        out.add("$a  →  $b  →  $c  →  $a")
                    // The output is checked after every c, so the search stops as soon as 15
                    // strings are collected.
                    if (out.size >= 15) return out.toList()
                }
            }
        }
        return out.toList()
    }

    // ───────────── 3. असामान्य बर्स्ट (दिन) ─────────────
    fun bursts(recs: List<CdrRecord>): List<String> {
        val perDay = recs.filter { it.date.isNotEmpty() }.groupingBy { it.date }.eachCount()
        if (perDay.isEmpty()) return emptyList()
        val avg = perDay.values.average()
        // A day needs more than 1.8 times the mean daily count and at least 5 records. For counts
        // 2, 2, 2 and 14 the mean is 5 and the threshold is 9, so only the 14-record day is
        // reported.
        return perDay.entries.filter { it.value > avg * 1.8 && it.value >= 5 }
            .sortedByDescending { it.value }.take(10)
            .map { "${it.key}  →  ${it.value} रिकॉर्ड  (औसत ${"%.0f".format(avg)})" }
    }

    // ───────────── 4. छोटी कॉल प्रोफ़ाइल ─────────────
    fun shortCalls(recs: List<CdrRecord>): List<String> {
        // The range is inclusive, so 0 to 5 seconds counts as short and negative durations do not.
        val short = recs.filter { it.duration in 0..5 }
        if (short.isEmpty()) return emptyList()
        val by = short.groupingBy { it.bPartyNo }.eachCount().entries
            .sortedByDescending { it.value }.take(10)
            .map { "${it.key}  →  ${it.value} छोटी कॉल (≤5s)" }
        return listOf("कुल छोटी कॉल (0–5s): ${short.size}") + by
    }

    // ───────────── 5. पहली/आख़िरी उपस्थिति ─────────────
    fun firstLastSeen(recs: List<CdrRecord>): List<String> {
        data class FL(var first: String, var last: String, var n: Int)
        val m = HashMap<String, FL>()
        for (r in recs) {
            if (r.bPartyNo.isEmpty()) continue
            /**
             * The first record seeds both first and last. n starts at 0 because it is incremented
             * on the next line.
             */
            val f = m.getOrPut(r.bPartyNo) { FL(r.dateTime, r.dateTime, 0) }
            f.n++
            if (r.dateTime.isNotEmpty() && (f.first.isEmpty() || r.dateTime < f.first)) f.first = r.dateTime
            if (r.dateTime.isNotEmpty() && r.dateTime > f.last) f.last = r.dateTime
        }
        return m.entries.sortedByDescending { it.value.n }.take(10)
            .map { "${it.key} (${it.value.n}) · पहला: ${it.value.first.ifEmpty { "-" }} · आख़िरी: ${it.value.last.ifEmpty { "-" }}" }
    }

    // ───────────── 6. मोबिलिटी / होम-बेस ─────────────
    fun mobility(recs: List<CdrRecord>): List<String> {
        val cells = recs.mapNotNull { it.cellId.takeIf { c -> c.isNotEmpty() } }
        if (cells.isEmpty()) return emptyList()
        val top = cells.groupingBy { it }.eachCount().entries.maxByOrNull { it.value }
        return listOf(
            "कुल विभिन्न टावर/सेल: ${cells.toSet().size}",
            "सर्वाधिक प्रयुक्त (home) टावर: ${top?.key} (${top?.value} बार)",
            "GPS अंक: ${recs.count { it.latitude != null && it.longitude != null }}"
        )
    }

    // ───────────── 7. नंबर-महत्व स्कोर ─────────────
    fun importance(recs: List<CdrRecord>): List<String> {
        val score = HashMap<String, Double>()
        for (r in recs) {
            // The hour comes from the first two characters of time. Unparseable text counts as 12,
            // a daytime hour.
            val h = r.time.take(2).toIntOrNull() ?: 12
            val night = if (h >= 22 || h < 6) 3.0 else 1.0     // रात की कॉल ज़्यादा अहम
            // Each record adds 1, plus its minutes, plus 3 at night or 1 by day. A 120 s call at
            // 23:00 adds 1 + 2 + 3 = 6.
            val s = score.getOrDefault(r.bPartyNo, 0.0) + 1.0 + r.duration / 60.0 + night
            score[r.bPartyNo] = s
        }
        return score.entries.sortedByDescending { it.value }.take(10)
            .map { "${it.key}  →  स्कोर ${"%.1f".format(it.value)}" }
    }

    // ───────────── 8. नेटवर्क डीग्री (कनेक्टिविटी) ─────────────
    fun network(recs: List<CdrRecord>): List<String> {
        val deg = HashMap<String, HashSet<String>>()
        for (r in recs) {
            if (r.targetNo.isEmpty() || r.bPartyNo.isEmpty()) continue
            deg.getOrPut(r.targetNo) { HashSet() }.add(r.bPartyNo)
            deg.getOrPut(r.bPartyNo) { HashSet() }.add(r.targetNo)
        }
        val top = deg.entries.sortedByDescending { it.value.size }.take(8)
        val totalNodes = deg.size
        // Every edge is stored in both endpoints' sets, so halving the summed degrees gives the
        // number of edges.
        val totalEdges = deg.values.sumOf { it.size } / 2
        return listOf("कुल नोड: $totalNodes  ·  कुल किनारे: $totalEdges") +
            top.map { "${it.key}  →  ${it.value.size} कनेक्शन (degree)" }
    }

    // ───────────── 9. रेंडेज़वस (एक ही टावर पर मुलाक़ात) ─────────────
    fun rendezvous(recs: List<CdrRecord>): List<String> {
        val pHits = HashMap<String, ArrayList<Pair<String, Long>>>()
        for (r in recs) {
            if (r.cellId.isEmpty() || r.bPartyNo.isEmpty()) continue
            // Records without a parseable timestamp are left out of the meeting check.
            val t = ts(r) ?: continue
            pHits.getOrPut(r.bPartyNo) { ArrayList() }.add(r.cellId to t)
        }
        val top = topNumbers(recs, 20)
        val out = ArrayList<Pair<Int, String>>()
        for (i in top.indices) for (j in i+1 until top.size) {
            val a = pHits[top[i]] ?: continue
            val b = pHits[top[j]] ?: continue
            var meet = 0
            for ((c1, t1) in a) for ((c2, t2) in b) {
                // Every pair of hits at the same cell within 30 minutes (1,800,000 ms) counts as a
                // meeting. Several records near one time can therefore count as several meetings.
                if (c1 == c2 && abs(t1 - t2) <= 30 * 60_000L) meet++
            }
            if (meet >= 1) out.add(meet to "${top[i]}  ↔  ${top[j]}  →  $meet मुलाक़ात (±30 मि, एक टावर)")
        }
        return out.sortedByDescending { it.first }.take(15).map { it.second }
    }

    // ───────────── सहायक ─────────────
    private fun topNumbers(recs: List<CdrRecord>, n: Int): List<String> =
        recs.groupingBy { it.bPartyNo }.eachCount().entries
            .sortedByDescending { it.value }.take(n).map { it.key }
}
