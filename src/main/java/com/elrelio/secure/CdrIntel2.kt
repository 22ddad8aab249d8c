/*
 * Computes summaries of call records for charts and text reports: the chart functions return
 * parallel label and value lists, and the text functions return display lines. Time-based results
 * depend on ts, which parses dateTime with the shared formatter, and on hour, which reads the
 * first two characters of time; records these cannot read are left out. The contact-graph
 * functions share adj, an undirected set-based graph of target and B-party numbers, and
 * twoNumberReport combines them with a direct-call count.
 */
package com.elrelio.secure

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object CdrIntel2 {
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    /**
     * Strings shorter than 16 characters, or ones that fail to parse, give null, so callers filter
     * those records out rather than failing.
     */
    private fun ts(r: CdrRecord): Long? = if (r.dateTime.length >= 16) try { sdf.parse(r.dateTime)!!.time } catch (_: Exception) { null } else null
    /**
     * Returns -1 when the first two characters are not a number, and every caller excludes that
     * value by checking 0..23.
     */
    private fun hour(r: CdrRecord) = r.time.take(2).toIntOrNull() ?: -1
    /**
     * Haversine great-circle distance in kilometres on a sphere of radius 6371 km; min(1.0, …)
     * keeps asin in its domain when rounding pushes the root just above 1.
     */
    private fun hav(la1: Double, lo1: Double, la2: Double, lo2: Double): Double {
        val r = 6371.0
        val dLa = Math.toRadians(la2 - la1); val dLo = Math.toRadians(lo2 - lo1)
        val a = Math.sin(dLa / 2).let { it * it } + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.sin(dLo / 2).let { it * it }
        return r * 2 * Math.asin(Math.min(1.0, Math.sqrt(a)))
    }

    // ===== Graphs =====
    fun dailySeries(recs: List<CdrRecord>): Pair<List<String>, List<Float>> {
        // toSortedMap orders dates as strings, which is chronological only for zero-padded
        // year-first dates; the last 20 are kept, and each label is the month-day tail of a
        // yyyy-MM-dd date.
        val g = recs.filter { it.date.isNotEmpty() }.groupingBy { it.date }.eachCount().toSortedMap()
        val keys = g.keys.toList().let { if (it.size > 20) it.takeLast(20) else it }
        return keys.map { it.takeLast(5) } to keys.map { (g[it] ?: 0).toFloat() }
    }
    fun hourlySeries(recs: List<CdrRecord>): Pair<List<String>, List<Float>> {
        // Counts records per hour of day and skips records whose hour is -1; all 24 labels are
        // returned even when their counts are zero.
        val c = FloatArray(24); recs.forEach { val h = hour(it); if (h in 0..23) c[h]++ }
        return (0..23).map { it.toString() } to (0..23).map { c[it] }
    }
    fun typeSeries(recs: List<CdrRecord>): Pair<List<String>, List<Float>> {
        // Empty call types are pooled under one label, only the eight largest groups are kept, and
        // labels are cut to 12 characters.
        val g = recs.groupingBy { it.callType.ifEmpty { "Unknown" } }.eachCount().entries.sortedByDescending { it.value }.take(8)
        return g.map { it.key.take(12) } to g.map { it.value.toFloat() }
    }
    fun distanceSeries(recs: List<CdrRecord>): Pair<List<String>, List<Float>> {
        val gps = recs.filter { it.latitude != null && it.longitude != null }
        if (gps.isEmpty()) return emptyList<String>() to emptyList<Float>()
        // The reference point is the coordinate pair seen most often; because gps is not empty,
        // maxByOrNull cannot return null here.
        val refPoint = gps.groupingBy { it.latitude!! to it.longitude!! }.eachCount().entries.maxByOrNull { it.value }!!.key
        // Each day's value is the mean distance in km from the reference point, so fixes 0 and 4
        // km away give 2.0; only the latest 20 days remain.
        val byDay = gps.groupBy { it.date }.mapValues { it.value.map { r -> hav(refPoint.first, refPoint.second, r.latitude!!, r.longitude!!) }.average() }.toSortedMap().toList().takeLast(20)
        return byDay.map { it.first.takeLast(5) } to byDay.map { it.second.toFloat() }
    }

    // ===== Intelligence 1-13 (text) =====
    private fun adj(recs: List<CdrRecord>): HashMap<String, MutableSet<String>> {
        // Each call adds an edge in both directions, which makes the graph undirected, and the
        // sets drop repeated calls between the same pair.
        val g = HashMap<String, MutableSet<String>>()
        recs.forEach { r ->
            if (r.targetNo.isNotEmpty() && r.bPartyNo.isNotEmpty()) {
                g.getOrPut(r.targetNo) { HashSet() }.add(r.bPartyNo)
                g.getOrPut(r.bPartyNo) { HashSet() }.add(r.targetNo)
            }
        }
        return g
    }
    fun shortestPath(recs: List<CdrRecord>, from: String, to: String): List<String> {
        val g = adj(recs)
        if (!g.containsKey(from) || !g.containsKey(to)) return listOf("कोई एक नंबर नेटवर्क में नहीं")
        val prev = HashMap<String, String?>()
        val q = ArrayDeque<String>(); val seen = HashSet<String>()
        q.add(from); seen.add(from)
        // Breadth-first search reaches each node first by a fewest-hop route; prev records each
        // node's parent, and the loop stops once the target is dequeued.
        while (q.isNotEmpty()) { val c = q.removeFirst(); if (c == to) break
            for (n in g[c] ?: emptySet()) if (seen.add(n)) { prev[n] = c; q.add(n) } }
        // When from equals to, prev is empty, but the walk below still yields a zero-step path
        // holding just that number.
        if (from != to && !prev.containsKey(to)) return listOf("कोई पथ नहीं मिला")
        // The path is rebuilt by following prev back from the target to the source, then it is
        // reversed.
        val path = ArrayList<String>(); var cur: String? = to
        while (cur != null && cur != from) { path.add(cur); cur = prev[cur] }
        path.add(from); path.reverse()
        return listOf("पथ (${path.size - 1} कदम): " + path.joinToString(" → "))
    }
    fun mutualContacts(recs: List<CdrRecord>, a: String, b: String): List<String> {
        val g = adj(recs)
        val m = (g[a] ?: emptySet()).intersect(g[b] ?: emptySet())
        return if (m.isEmpty()) listOf("कोई साझा संपर्क नहीं") else listOf("साझा संपर्क (${m.size}): " + m.take(15).joinToString(", "))
    }
    fun pageRank(recs: List<CdrRecord>): List<String> {
        val g = adj(recs); val nodes = g.keys.toList(); if (nodes.isEmpty()) return emptyList()
        // Every node starts with equal rank 1/N.
        var pr = HashMap<String, Double>(); nodes.forEach { pr[it] = 1.0 / nodes.size }
        val d = 0.85
        // This runs 12 fixed rounds with damping 0.85. Each round gives every node (1-d)/N, and
        // each node splits d times its rank evenly over its neighbours. With 4 nodes, a node of
        // rank 0.25 with 2 neighbours sends 0.10625 to each.
        repeat(12) {
            val np = HashMap<String, Double>(); nodes.forEach { np[it] = (1 - d) / nodes.size }
            // adj only adds a node together with an edge, so every node has a neighbour and the
            // total rank stays 1.
            for (n in nodes) { val out = g[n] ?: continue; if (out.isEmpty()) continue
                val share = d * (pr[n] ?: 0.0) / out.size
                for (t in out) np[t] = (np[t] ?: 0.0) + share }
            nodes.forEach { pr[it] = np[it] ?: 0.0 }
        }
        return pr.entries.sortedByDescending { it.value }.take(8).map { "${it.key} → PR ${"%.4f".format(it.value)}" }
    }
    fun twoNumberReport(recs: List<CdrRecord>, a: String, b: String): List<String> {
        // Counts calls between a and b in either direction.
        val only = recs.filter { (it.targetNo == a && it.bPartyNo == b) || (it.targetNo == b && it.bPartyNo == a) }
        val out = ArrayList<String>()
        out.add("$a ↔ $b : ${only.size} सीधी कॉल")
        out.addAll(shortestPath(recs, a, b))
        out.addAll(mutualContacts(recs, a, b))
        return out
    }
    fun frequentRoute(recs: List<CdrRecord>): List<String> {
        // Records without a cell or a parseable time are dropped, then the rest are ordered by
        // time.
        val s = recs.filter { it.cellId.isNotEmpty() && ts(it) != null }.sortedBy { ts(it) }
        val c = HashMap<String, Int>()
        // Counts moves between consecutive distinct cells in time order, so the sequence A, A, B,
        // A counts A → B once and B → A once.
        for (i in 1 until s.size) { val f = s[i-1].cellId; val t = s[i].cellId
            if (f != t) c[f + " → " + t] = (c[f + " → " + t] ?: 0) + 1 }
        return c.entries.sortedByDescending { it.value }.take(8).map { "${it.key} (${it.value} बार)" }
    }
    fun dayNightLocation(recs: List<CdrRecord>): List<String> {
        val day = HashMap<String, Int>(); val night = HashMap<String, Int>()
        for (r in recs) { if (r.cellId.isEmpty()) continue; val h = hour(r)
            // Hours 6 through 21 count as day, and hours 22–23 or 0–5 count as night; an hour of
            // -1 falls in neither.
            if (h in 6..21) day[r.cellId] = (day[r.cellId] ?: 0) + 1
            else if (h in 0..23) night[r.cellId] = (night[r.cellId] ?: 0) + 1 }
        val out = ArrayList<String>()
        day.entries.maxByOrNull { it.value }?.let { out.add("दिन (06–22) मुख्य टावर: ${it.key} (${it.value})") }
        night.entries.maxByOrNull { it.value }?.let { out.add("रात (22–06) मुख्य टावर: ${it.key} (${it.value})") }
        return out
    }
    fun densityClusters(recs: List<CdrRecord>): List<String> {
        val g = HashMap<String, Int>()
        // Rounding coordinates to two decimals groups fixes into grid cells roughly 1.1 km tall in
        // latitude.
        recs.forEach { if (it.latitude != null && it.longitude != null) { val k = "%.2f,%.2f".format(it.latitude, it.longitude); g[k] = (g[k] ?: 0) + 1 } }
        return g.entries.sortedByDescending { it.value }.take(8).map { "क्लस्टर ${it.key} → ${it.value} कॉल" }
    }
    fun weekdayWeekend(recs: List<CdrRecord>): List<String> {
        // A single Calendar is reused for every record, and unparseable dates are skipped rather
        // than counted.
        var wd = 0; var we = 0; val cal = Calendar.getInstance(); val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        for (r in recs) { if (r.date.isEmpty()) continue; try { cal.time = fmt.parse(r.date)!! } catch (_: Exception) { continue }
            val d = cal.get(Calendar.DAY_OF_WEEK); if (d == Calendar.SUNDAY || d == Calendar.SATURDAY) we++ else wd++ }
        return listOf("कार्यदिवस: $wd कॉल", "सप्ताहांत: $we कॉल")
    }
    fun dormancyList(recs: List<CdrRecord>): List<String> {
        val t = recs.mapNotNull { ts(it) }.sorted(); val out = ArrayList<String>()
        // The gap between consecutive call times is measured in hours at 3,600,000 ms each, so a
        // 30-hour silence shows as 30.
        for (i in 1 until t.size) { val gh = (t[i] - t[i-1]) / 3_600_000.0
            if (gh >= 24) out.add("${sdf.format(Date(t[i-1]))} → ${sdf.format(Date(t[i]))} : ${"%.0f".format(gh)} घंटे ख़ामोशी")
            // At most 12 gaps are reported.
            if (out.size >= 12) break }
        if (out.isEmpty()) out.add("24 घंटे+ का कोई बड़ा अंतराल नहीं")
        return out
    }
    fun interCallInterval(recs: List<CdrRecord>): List<String> {
        val t = recs.mapNotNull { ts(it) }.sorted(); if (t.size < 3) return listOf("पर्याप्त डेटा नहीं")
        // Gaps are whole minutes truncated by integer division; three or more times give at least
        // two gaps.
        val gaps = ArrayList<Long>(); for (i in 1 until t.size) gaps.add((t[i] - t[i-1]) / 60_000)
        // For an even count the median is the upper middle value, so gaps 1, 5, 9, 20 give 9.
        gaps.sort(); val med = gaps[gaps.size/2]; val avg = gaps.average()
        return listOf("मध्यांतर (median): $med मिनट", "औसत: ${"%.1f".format(avg)} मिनट",
            "सबसे छोटा: ${gaps.first()} मिनट · सबसे बड़ा: ${gaps.last()} मिनट")
    }
    fun changePoint(recs: List<CdrRecord>): List<String> {
        val byDay = recs.filter{it.date.isNotEmpty()}.groupingBy{it.date}.eachCount().toSortedMap()
        val days = byDay.keys.toList(); if (days.size < 6) return listOf("बदलाव का पता लगाने के लिए डेटा कम")
        // Days are split by index, so 7 days give 3 in the first half and 4 in the second, and
        // days[half] is where the second half begins.
        val half = days.size / 2
        val first = days.take(half).mapNotNull{byDay[it]}.average()
        val second = days.drop(half).mapNotNull{byDay[it]}.average()
        // Equal averages are reported as a decrease.
        val dir = if (second > first) "बढ़ोतरी" else "गिरावट"
        return listOf("पहला आधा औसत: ${"%.1f".format(first)} कॉल/दिन", "दूसरा आधा औसत: ${"%.1f".format(second)} कॉल/दिन",
            "बदलाव: $dir (${"%.0f".format(kotlin.math.abs(second-first))}/दिन) · बिंदु ~${days[half]}")
    }
    fun deviceSwapTimeline(recs: List<CdrRecord>): List<String> {
        val s = recs.filter{it.imei.isNotEmpty() && ts(it)!=null}.sortedBy{ts(it)}
        val out = ArrayList<String>(); var last = ""
        // A line is added only for the first record and for each change of IMEI, and output stops
        // at 15 lines.
        for (r in s) { if (r.imei != last) { out.add("${r.dateTime} → IMEI …${r.imei.takeLast(8)}"); last = r.imei } ; if (out.size>=15) break }
        if (out.isEmpty()) out.add("कोई IMEI डेटा नहीं")
        return out
    }
    fun suspiciousImei(recs: List<CdrRecord>): List<String> {
        val g = HashMap<String, Int>(); recs.forEach { if (it.imei.isNotEmpty()) g[it.imei] = (g[it.imei] ?: 0) + 1 }
        val out = ArrayList<String>()
        for ((im, c) in g) {
            val digits = im.filter{it.isDigit()}
            // An IMEI counts as suspicious when it has fewer than 8 digits or at most two distinct
            // digits, such as an all-zero value or one of two alternating digits.
            val suspicious = digits.length < 8 || digits.toSet().size <= 2
            if (suspicious) out.add("संदिग्ध IMEI …${im.takeLast(8)} ($c रिकॉर्ड)")
        }
        if (out.isEmpty()) out.add("कोई स्पष्ट फ़ेक/शून्य IMEI नहीं")
        return out
    }
}
