/*
 * Turns a list of call records into short Hindi display lines for offline analysis, one public
 * function per view. Every view reads the same list independently and keeps no state between
 * calls. They share helpers: `ts` for epoch-millisecond timestamps, `hour` for the hour of day,
 * `hav` for great-circle distance and `top` for the busiest B-party numbers. Most views count or
 * score per number, cell or IMEI and then sort and truncate. The trailing `format` extensions
 * render the numbers.
 */
package com.elrelio.secure

import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Offline intelligence on CDR records. Each function returns ranked display lines.
 */
object CdrIntel {

    /**
     * Both formats use `Locale.US`, so digit and separator parsing does not depend on the device
     * locale.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    private val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * Returns epoch milliseconds, or null for text shorter than "yyyy-MM-dd HH:mm". Text that
     * still fails to parse throws, and the catch turns that into null, so callers simply skip the
     * record.
     */
    private fun ts(r: CdrRecord): Long? {
        if (r.dateTime.length < 16) return null
        return try { sdf.parse(r.dateTime)?.time } catch (_: Exception) { null }
    }
    /**
     * Reads the hour from the first two characters of `time`. A value such as "7:30" gives "7:",
     * which does not parse and yields -1. Because -1 falls outside 0..23 and is below 22, it is
     * never counted as a night call or placed in a histogram slot.
     */
    private fun hour(r: CdrRecord): Int = r.time.take(2).toIntOrNull() ?: -1
    /**
     * Haversine distance in kilometres on a sphere of radius 6371. `min(1.0, …)` keeps rounding
     * error from pushing `asin` outside its domain. Example: one degree of latitude at a fixed
     * longitude gives 6371·π/180 ≈ 111.2 km.
     */
    private fun hav(la1: Double, lo1: Double, la2: Double, lo2: Double): Double {
        val R = 6371.0
        val dLa = (la2 - la1) * PI / 180; val dLo = (lo2 - lo1) * PI / 180
        val a = sin(dLa / 2) * sin(dLa / 2) +
            cos(la1 * PI / 180) * cos(la2 * PI / 180) * sin(dLo / 2) * sin(dLo / 2)
        return R * 2 * asin(min(1.0, sqrt(a)))
    }
    /**
     * Counts records per B-party number and returns the `n` most frequent numbers, without their
     * counts.
     */
    private fun top(recs: List<CdrRecord>, n: Int) =
        recs.groupingBy { it.bPartyNo }.eachCount().entries.sortedByDescending { it.value }
            .take(n).map { it.key }

    // ── 1. अवधि वितरण ─────────────────────────────────────────────────
    fun durationDistribution(recs: List<CdrRecord>): List<String> {
        val b = intArrayOf(0, 0, 0, 0, 0, 0)
        val label = listOf("0–5s", "6–30s", "31–60s", "1–5m", "5–30m", ">30m")
        recs.forEach { r ->
            val d = r.duration
            // Upper bounds are inclusive, so 30 s lands in "6–30s" and 31 s in "31–60s". Zero or
            // negative durations fall into the first bucket.
            val i = when {
                d <= 5 -> 0; d <= 30 -> 1; d <= 60 -> 2
                d <= 300 -> 3; d <= 1800 -> 4; else -> 5
            }
            b[i]++
        }
        return label.indices.map { "${label[it]} : ${b[it]}" }
    }

    // ── 2. 5-मिनट कॉल-बर्स्ट (रैपिड कॉल) ──────────────────────────────
    fun rapidCalls(recs: List<CdrRecord>): List<String> {
        // Collects the parsed timestamps for each B-party number. Records without a usable
        // timestamp are left out.
        val callTimes = HashMap<String, MutableList<Long>>()
        for (r in recs) {
            val t = ts(r) ?: continue
            callTimes.getOrPut(r.bPartyNo) { mutableListOf() }.add(t)
        }
        val res = mutableListOf<Pair<Int, String>>()
        for ((n, list) in callTimes) {
            // A sliding window over the sorted times finds the largest number of calls within five
            // minutes of each other. `l` never passes `rr`, because a time minus itself is zero.
            list.sort(); var best = 0; var l = 0
            for (rr in list.indices) {
                // The window is inclusive: a gap of exactly 300000 ms stays in it. Example: calls
                // at minutes 0, 1, 2, 4 and 6 give a window from minute 1 to minute 6 of 4 calls,
                // so `best` is 4 and the number is reported.
                while (list[rr] - list[l] > 5 * 60 * 1000L) l++
                best = maxOf(best, rr - l + 1)
            }
            if (best >= 4) res.add(best to "$n → 5 मिनट में $best कॉल")
        }
        return res.sortedByDescending { it.first }.take(12).map { it.second }
    }

    // ── 3. गतिविधि में अचानक कमी (Activity Drop) — दिन के औसत से कम ─────
    fun activityDrop(recs: List<CdrRecord>): List<String> {
        // Counts records per date string. With fewer than three days there is no meaningful
        // baseline, so the result is empty.
        val days = recs.filter { it.date.isNotEmpty() }.groupingBy { it.date }.eachCount()
        if (days.size < 3) return emptyList()
        val avg = days.values.average()
        // Flags days below 20 % of the mean. Example: counts 10, 10 and 1 give a mean of 7 and a
        // cut-off of 1.4, so only the day with 1 call is listed. Sorting is by the date string.
        return days.entries.filter { it.value < avg * 0.2 }
            .sortedBy { it.key }.take(10)
            .map { "${it.key} → सिर्फ ${it.value} कॉल (औसत ${avg.format0()}; फ़ोन बंद/गैरहाज़िर हो सकता है)" }
    }

    // ── 4. अत्यधिक लंबी कॉल ───────────────────────────────────────────
    fun longCalls(recs: List<CdrRecord>): List<String> {
        val tot = HashMap<String, Int>()
        // Sums call seconds per number. The later integer division truncates, so 119 s shows as 1
        // minute.
        recs.forEach { tot[it.bPartyNo] = (tot[it.bPartyNo] ?: 0) + it.duration }
        return tot.entries.sortedByDescending { it.value }.take(8)
            .map { "${it.key} → कुल ${it.value / 60} मिनट" }
    }

    // ── 5. संपर्क समय प्रोफ़ाइल ────────────────────────────────────────
    fun contactTimeProfile(recs: List<CdrRecord>): List<String> {
        val night = HashMap<String, Int>()
        val all = HashMap<String, Int>()
        recs.forEach { r ->
            all[r.bPartyNo] = (all[r.bPartyNo] ?: 0) + 1
            val h = hour(r)
            // Night is hours 22–23 and 0–5, which matches the "22–06" label because hour 5 covers
            // calls up to 05:59.
            if (h >= 22 || h in 0..5) night[r.bPartyNo] = (night[r.bPartyNo] ?: 0) + 1
        }
        return top(recs, 8).mapNotNull { n ->
            val t = all[n] ?: return@mapNotNull null
            val nt = night[n] ?: 0
            // Integer percentage. Example: 5 night calls out of 12 give 41, which passes the 40 %
            // threshold.
            val pct = nt * 100 / t
            if (pct >= 40) "$n → $pct% कॉल रात में (22–06)" else null
        }
    }

    // ── 6. पारस्परिकता सूचकांक ─────────────────────────────────────────
    private fun isIn(t: String) = t.lowercase(Locale.US).let { it.contains("incom") || it.contains("inbound") ||
        it.contains("received") || it.contains("recv") || it == "in" || it.contains("i/c") }
    /**
     * Both tests are case-insensitive substring checks. A call type that matches neither test
     * counts as neither incoming nor outgoing.
     */
    private fun isOut(t: String) = t.lowercase(Locale.US).let { it.contains("outgo") || it.contains("outbound") ||
        it.contains("dial") || it == "out" || it.contains("o/g") }
    fun reciprocity(recs: List<CdrRecord>): List<String> {
        val inn = HashSet<String>(); val out = HashSet<String>()
        recs.forEach { r ->
            if (isIn(r.callType)) inn.add(r.bPartyNo)
            if (isOut(r.callType)) out.add(r.bPartyNo)
        }
        // Numbers are taken from the 15 busiest. A number whose calls match neither direction ends
        // up in `oneWay`.
        val both = top(recs, 15).filter { inn.contains(it) && out.contains(it) }
        val oneWay = top(recs, 15).filter { !(inn.contains(it) && out.contains(it)) }
        // The headers show the full sizes, while only the first 10 and 6 numbers are listed.
        val res = mutableListOf("आपसी (दोनों तरफ़): ${both.size}")
        both.take(10).forEach { res.add("  ↔ $it") }
        res.add("एकतरफ़ा: ${oneWay.size}")
        oneWay.take(6).forEach { res.add("  → $it") }
        return res
    }

    // ── 7. मिनी-नेटवर्क त्रिकोण ────────────────────────────────────────
    fun triangles(recs: List<CdrRecord>): List<String> {
        val edges = HashSet<String>()
        recs.forEach { r ->
            if (r.targetNo.isNotEmpty() && r.bPartyNo.isNotEmpty()) {
                // Each pair is stored in both directions, so the triangle test does not depend on
                // who placed the call.
                edges.add("${r.targetNo}>${r.bPartyNo}"); edges.add("${r.bPartyNo}>${r.targetNo}")
            }
        }
        val nodes = top(recs, 40)
        val tri = LinkedHashSet<String>()
        // Checks every triple of the 40 busiest numbers, about 9880 triples, and stops once 15
        // triangles are found.
        for (i in nodes.indices) for (j in i + 1 until nodes.size) for (k in j + 1 until nodes.size) {
            val a = nodes[i]; val b = nodes[j]; val c = nodes[k]
            if (edges.contains("$a>$b") && edges.contains("$b>$c") && edges.contains("$a>$c"))
                tri.add("$a · $b · $c")
            if (tri.size >= 15) return tri.toList()
        }
        return tri.toList()
    }

    // ── 8. साझा / नया उपकरण ─────────────────────────────────────────────
    fun sharedDevices(recs: List<CdrRecord>): List<String> {
        val m = HashMap<String, MutableSet<String>>()
        // Maps each non-empty IMEI to the distinct B-party numbers seen with it. Because the map
        // is a `HashMap`, the 15 entries kept are in unranked order.
        recs.forEach { if (it.imei.isNotEmpty()) m.getOrPut(it.imei) { HashSet() }.add(it.bPartyNo) }
        return m.filter { it.value.size >= 2 }
            .map { "IMEI …${it.key.takeLast(8)} → ${it.value.size} नंबर: ${it.value.take(5).joinToString(", ")}" }
            .take(15)
    }
    fun newDevices(recs: List<CdrRecord>): List<String> {
        val first = HashMap<String, String>()
        recs.forEach { r ->
            if (r.imei.isEmpty() || r.dateTime.isEmpty()) return@forEach
            val cur = first[r.imei]
            // The string comparison finds the earliest timestamp because the fixed-width
            // "yyyy-MM-dd HH:mm:ss" text sorts the same way chronologically.
            if (cur == null || r.dateTime < cur) first[r.imei] = r.dateTime
        }
        // IMEIs whose first appearance is most recent come first.
        return first.entries.sortedByDescending { it.value }.take(8)
            .map { "IMEI …${it.key.takeLast(8)} → पहली बार ${it.value}" }
    }

    // ── 9. ब्रिज संख्या ────────────────────────────────────────────────
    fun bridges(recs: List<CdrRecord>): List<String> {
        val nbrs = HashMap<String, MutableSet<String>>()
        recs.forEach { r ->
            if (r.targetNo.isEmpty() || r.bPartyNo.isEmpty()) return@forEach
            // Builds an undirected neighbour set, so each number's count is its number of distinct
            // partners.
            nbrs.getOrPut(r.bPartyNo) { HashSet() }.add(r.targetNo)
            nbrs.getOrPut(r.targetNo) { HashSet() }.add(r.bPartyNo)
        }
        return nbrs.mapValues { it.value.size }.entries.sortedByDescending { it.value }.take(8)
            .map { "${it.key} → ${it.value} अलग नंबर से जुड़ा (connector)" }
    }

    // ── 10. समुदाय (लेबल-प्रसार, अलग library नहीं) ─────────────────────
    fun communities(recs: List<CdrRecord>): List<String> {
        val adj = HashMap<String, MutableSet<String>>()
        val nodes = LinkedHashSet<String>()
        recs.forEach { r ->
            if (r.targetNo.isEmpty() || r.bPartyNo.isEmpty()) return@forEach
            nodes.add(r.targetNo); nodes.add(r.bPartyNo)
            adj.getOrPut(r.targetNo) { HashSet() }.add(r.bPartyNo)
            adj.getOrPut(r.bPartyNo) { HashSet() }.add(r.targetNo)
        }
        val label = HashMap<String, String>()
        nodes.forEach { label[it] = it }
        // Label propagation: each node takes the most common label among its neighbours. Labels
        // are updated in place during a round, so later nodes already see the new values. The
        // process runs a fixed five rounds. When labels tie, `maxByOrNull` keeps the first maximum
        // in `HashMap` order.
        repeat(5) {
            for (n in nodes) {
                val nb = adj[n] ?: continue
                if (nb.isEmpty()) continue
                val cnt = HashMap<String, Int>()
                for (m in nb) { val l = label[m] ?: continue; cnt[l] = (cnt[l] ?: 0) + 1 }
                label[n] = cnt.maxByOrNull { it.value }?.key ?: n
            }
        }
        val groups = HashMap<String, MutableList<String>>()
        for (n in nodes) groups.getOrPut(label[n] ?: n) { mutableListOf() }.add(n)
        // Groups of one node are dropped, and at most 8 groups are shown, each listing at most 8
        // members.
        return groups.values.filter { it.size >= 2 }
            .sortedByDescending { it.size }.take(8)
            .map { "समूह (${it.size}): ${it.take(8).joinToString(", ")}" }
    }

    // ── 11. ठहराव / क्लस्टर बिंदु (टॉवर अनुसार कॉल घनत्व) ─────────────
    fun stayPoints(recs: List<CdrRecord>): List<String> {
        val c = HashMap<String, Int>()
        // Counts records per cell ID as a proxy for where the phone spends most of its time.
        recs.forEach { if (it.cellId.isNotEmpty()) c[it.cellId] = (c[it.cellId] ?: 0) + 1 }
        return c.entries.sortedByDescending { it.value }.take(8)
            .map { "${it.key} → ${it.value} कॉल (मुख्य ठिकाना?)" }
    }

    // ── 12. असंभव यात्रा ───────────────────────────────────────────────
    fun impossibleTravel(recs: List<CdrRecord>): List<String> {
        // Keeps records that have coordinates and a parsable timestamp, sorted chronologically, so
        // the `!!` calls below always receive values.
        val g = recs.filter { it.latitude != null && it.longitude != null && ts(it) != null }
            .sortedBy { ts(it) }
        val out = mutableListOf<String>()
        for (i in 1 until g.size) {
            val a = g[i - 1]; val b = g[i]
            val hrs = (ts(b)!! - ts(a)!!) / 3_600_000.0
            // Pairs with the same timestamp are skipped to avoid dividing by zero.
            if (hrs <= 0) continue
            val km = hav(a.latitude!!, a.longitude!!, b.latitude!!, b.longitude!!)
            val sp = km / hrs
            // Both thresholds must hold. Example: 100 km in 0.1 h is 1000 km/h and is reported,
            // while 40 km at any speed is not.
            if (km > 50 && sp > 900) //  > ~900 किमी/घंटा (उड़ान से तेज़)
                out.add("${a.dateTime} → ${b.dateTime}: ${km.format0()} किमी / ${hrs.format1()} घं = ${sp.format0()} किमी/घं (असंभव — SIM clone?)")
            if (out.size >= 10) break
        }
        return out
    }

    // ── 13. टॉवर-परिवर्तन दर ───────────────────────────────────────────
    fun towerChangeRate(recs: List<CdrRecord>): List<String> {
        val m = HashMap<String, MutableSet<String>>()
        recs.forEach { r ->
            if (r.cellId.isNotEmpty() && r.dateTime.length >= 13) {
                // The first 13 characters, "yyyy-MM-dd HH", bucket records by calendar hour.
                val hr = r.dateTime.substring(0, 13)
                m.getOrPut(hr) { HashSet() }.add(r.cellId)
            }
        }
        return m.entries.sortedByDescending { it.value.size }.take(8)
            .map { "${it.key}:00 → ${it.value.size} अलग टावर" }
    }

    // ── 14. संदिग्धता अंक ──────────────────────────────────────────────
    fun suspicionScores(recs: List<CdrRecord>): List<String> {
        val sc = HashMap<String, Double>()
        val tw = HashMap<String, MutableSet<String>>()
        recs.forEach { r ->
            val h = hour(r)
            val night = if (h >= 22 || h in 0..5) 3.0 else 1.0
            // Each record adds 1, its minutes and a night weight of 3 (or 1 by day). Example: a
            // 120 s call at hour 23 adds 1 + 2 + 3 = 6, and the same call at noon adds 4.
            sc[r.bPartyNo] = (sc[r.bPartyNo] ?: 0.0) + 1.0 + r.duration / 60.0 + night
            if (r.cellId.isNotEmpty()) tw.getOrPut(r.bPartyNo) { HashSet() }.add(r.cellId)
        }
        return sc.entries.sortedByDescending { it.value }.take(12)
            .map { "${it.key} → स्कोर ${it.value.format1()} · ${tw[it.key]?.size ?: 0} टावर" }
    }

    // ── 15. जीवन-पैटर्न विसंगति ────────────────────────────────────────
    fun patternOfLife(recs: List<CdrRecord>): List<String> {
        val h = IntArray(24)
        recs.forEach { val t = hour(it); if (t in 0..23) h[t]++ }
        // The mean is taken over all 24 hours, with a floor of 0.5. Example: 48 calls give a mean
        // of 2, so an hour needs more than 6 calls.
        val avg = h.average().coerceAtLeast(0.5)
        val out = mutableListOf<String>()
        for (i in 0..23) if (h[i] > 3 * avg && h[i] >= 3)
            out.add("${i.format2()}:00 → ${h[i]} कॉल (आदत से ${(h[i] / avg).format1()}× ज़्यादा)")
        if (out.isEmpty()) out.add("कोई स्पष्ट असामान्य घंटा नहीं")
        return out
    }

    // ── 16. जाँच प्राथमिकता रैंकिंग ─────────────────────────────────────
    /** प्रमुख नंबर, गणित-वार अंक के साथ (शीर्ष सूचक)। */
    fun investigateRanked(recs: List<CdrRecord>): List<String> {
        val sc = HashMap<String, Double>()
        recs.forEach { r ->
            val n = hour(r); val night = if (n >= 22 || n in 0..5) 3.0 else 1.0
            // Uses the same night weight as the suspicion score but gives less weight to duration.
            // A 120 s call at hour 23 adds 1 + 3 + 1 = 5.
            sc[r.bPartyNo] = (sc[r.bPartyNo] ?: 0.0) + 1.0 + night + r.duration / 120.0
        }
        return sc.entries.sortedByDescending { it.value }.take(10)
            .mapIndexed { i, e -> "${i + 1}. ${e.key}  (प्राथमिकता स्कोर ${e.value.format0()})" }
    }

    // ── 17. डेटा-गुणवत्ता सूची ─────────────────────────────────────────
    fun dataQuality(recs: List<CdrRecord>): List<String> {
        val total = recs.size
        // The empty case returns early, which also keeps `pct` from dividing by zero.
        if (total == 0) return listOf("कोई रिकॉर्ड नहीं")
        // Integer percentage, truncated. Example: 2 of 3 records give 66%.
        fun pct(n: Int) = "${(n * 100 / total)}%"
        val dates = recs.map { it.date }.filter { it.isNotEmpty() }
        return listOf(
            "कुल रिकॉर्ड: $total",
            "तारीख मौजूद: ${pct(recs.count { it.date.isNotEmpty() })}",
            "समय मौजूद: ${pct(recs.count { it.time.isNotEmpty() })}",
            "कॉल-प्रकार: ${pct(recs.count { it.callType.isNotEmpty() && it.callType != "Unknown" })}",
            "GPS/निर्देशांक: ${pct(recs.count { it.latitude != null && it.longitude != null })}",
            "IMEI मौजूद: ${pct(recs.count { it.imei.isNotEmpty() })}",
            "अद्वितीय B-नंबर: ${recs.map { it.bPartyNo }.toSet().size}",
            "तिथि सीमा: ${dates.minOrNull() ?: "-"} → ${dates.maxOrNull() ?: "-"}"
        )
    }

    // ── 18. नंबर का पूरा 360° ─────────────────────────────────────────
    fun contactDetail(number: String, recs: List<CdrRecord>): List<String> {
        // Matches the number on either side of the call.
        val rows = recs.filter { it.bPartyNo == number || it.targetNo == number }
        if (rows.isEmpty()) return listOf("इस नंबर का कोई रिकॉर्ड नहीं")
        var inC = 0; var outC = 0; var duration = 0; var night = 0
        val days = mutableListOf<String>(); val cells = HashSet<String>(); val imeis = HashSet<String>()
        for (r in rows) {
            if (isIn(r.callType)) inC++
            if (isOut(r.callType)) outC++
            duration += r.duration
            if (r.dateTime.isNotEmpty()) days.add(r.dateTime)
            if (r.cellId.isNotEmpty()) cells.add(r.cellId)
            if (r.imei.isNotEmpty()) imeis.add(r.imei)
            val h = hour(r); if (h in 22..23 || h in 0..5) night++
        }
        return listOf(
            "📞 कुल कॉल: ${rows.size}",
            "इन: $inC · आउट: $outC",
            "कुल अवधि: ${duration / 60} मिनट",
            "पहला: ${days.minOrNull() ?: "-"}",
            "आख़िरी: ${days.maxOrNull() ?: "-"}",
            "रात की कॉल: $night",
            "IMEI: ${imeis.size} · टावर: ${cells.size}"
        )
    }

    /**
     * `String.format` without a locale uses the device's default locale for the decimal separator.
     */
    private fun Double.format0() = String.format("%.0f", this)
    private fun Double.format1() = String.format("%.1f", this)
    private fun Int.format2() = String.format("%02d", this)
}
