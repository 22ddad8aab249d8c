/*
 * Summarises call records in one pass, counting per direction, contact, hour, device and call
 * type. It then derives the top lists, the average duration and the longest gap between calls.
 * Direction comes from substring matches on the call type text, so a record matching neither
 * counts only toward the total. Dates are compared as strings.
 */
package com.elrelio.secure

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CdrAnalyzer {
    fun analyze(recs: List<CdrRecord>): CdrAnalysis {
        var inc = 0; var out = 0; var total = 0
        var dateFrom = ""; var dateTo = ""
        val contact = HashMap<String, IntArray>()        // [adet, toplamSüre]
        val hourArr = IntArray(24)
        val imeiSet = LinkedHashSet<String>()
        val typeMap = HashMap<String, Int>()
        var nightCalls = 0; var coordCount = 0
        val times = ArrayList<Long>()                     // görüşmesiz boşluk için
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

        for (r in recs) {
            // Incoming is tested first, so type text matching both word lists counts as incoming.
            if (isIncoming(r.callType)) inc++ else if (isOutgoing(r.callType)) out++
            total += r.duration
            val d = r.date
            if (d.isNotEmpty()) { if (dateFrom.isEmpty() || d < dateFrom) dateFrom = d; if (dateTo.isEmpty() || d > dateTo) dateTo = d }

            val st = contact.getOrPut(r.bPartyNo) { intArrayOf(0, 0) }
            st[0]++; st[1] += r.duration

            // The hour comes from the first two characters: "07:15" gives 7, while "7:15" gives
            // "7:", which does not parse and is skipped.
            val hr = r.time.take(2).toIntOrNull()
            if (hr != null && hr in 0..23) { hourArr[hr]++; if (hr >= 22 || hr < 6) nightCalls++ }

            if (r.imei.isNotEmpty()) imeiSet.add(r.imei)
            typeMap[r.callType] = (typeMap[r.callType] ?: 0) + 1
            if (r.latitude != null && r.longitude != null) coordCount++
            if (r.dateTime.length >= 16) try { times.add(df.parse(r.dateTime)!!.time) } catch (_: Exception) {}
        }

        // Contacts are ranked by call count only, and ties have no defined order because the map
        // is a HashMap.
        val top = contact.entries.sortedByDescending { it.value[0] }.take(25)
            .map { CdrContactStat(it.key, it.value[0], it.value[1]) }

        // En uzun görüşmesiz boşluk
        times.sort()
        var silentH = 0.0; var ss = ""; var se = ""
        for (i in 1 until times.size) {
            // Calls at 10:00 and 13:30 give 3.5 hours. With fewer than two parsed times, the gap
            // stays 0 and the start and end stay empty.
            val gapH = (times[i] - times[i - 1]) / 3_600_000.0
            if (gapH > silentH) { silentH = gapH; ss = df.format(Date(times[i - 1])); se = df.format(Date(times[i])) }
        }
        // Integer division truncates: a total of 125 over 2 calls gives 62.
        val avg = if (recs.isNotEmpty()) total / recs.size else 0
        return CdrAnalysis(recs.size, inc, out, total, avg, dateFrom, dateTo, top, hourArr, nightCalls,
            silentH, ss, se, imeiSet.toList(), typeMap.entries.sortedByDescending { it.value }.take(6).map { it.key to it.value }, coordCount)
    }

    private fun isIncoming(t: String): Boolean { val l = t.lowercase(Locale.US)
        return "incom" in l || "inbound" in l || "received" in l || "recv" in l || l == "in" || "i/c" in l || "incoming" in l }
    private fun isOutgoing(t: String): Boolean { val l = t.lowercase(Locale.US)
        return "outgo" in l || "outbound" in l || "dial" in l || l == "out" || "o/g" in l || "outgoing" in l }
}
