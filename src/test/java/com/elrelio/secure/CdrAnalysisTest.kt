/*
 * Checks CdrAnalyzer, CdrIntel, CdrIntel2, CdrAdvanced, CdrChat and CdrStory against small
 * hand-built record lists whose expected counts can be worked out by hand. The four shared records
 * in recs are analysed once into an, and the chat and story tests reuse both. Changing recs
 * therefore shifts every expected number in those tests.
 */
package com.elrelio.secure

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CdrAnalysisTest {
    private val T = "9876543210"; private val A = "9000000001"; private val B = "9000000002"; private val C = "9000000003"

    /**
     * Builds a CdrRecord whose date and time are cut from dt, so dt must use the yyyy-MM-dd
     * HH:mm:ss layout; the target defaults to T, and IMSI and cell ID stay empty.
     */
    private fun rec(b: String, dt: String, dur: Int = 60, type: String = "OUT", imei: String = "", lat: Double? = null, lon: Double? = null, t: String = T) =
        CdrRecord(t, b, dt, dt.take(10), dt.drop(11), dur, type, imei, "", "", lat, lon)

    private val recs = listOf(
        rec(A, "2026-01-01 10:00:00", 100, "IN", "111", 25.0, 85.0),
        rec(A, "2026-01-01 23:30:00", 50, "OUT", "222"),
        rec(B, "2026-01-02 04:00:00", 10, "Voice"),
        rec(A, "2026-01-03 10:00:00", 40, "Outgoing"))
    private val an = CdrAnalyzer.analyze(recs)

    @Test
    fun analyzerSummarisesTheRecords() {
        // Worked: durations 100+50+10+40 give 200 and an average of 50. Only IN counts as
        // incoming, Outgoing counts with OUT as outgoing, and Voice counts as neither.
        assertEquals(listOf(4, 1, 2, 200, 50), listOf(an.totalCalls, an.incoming, an.outgoing, an.totalDuration, an.avgDuration))
        assertEquals("2026-01-01" to "2026-01-03", an.dateFrom to an.dateTo)
        // A has three calls totalling 100+50+40 = 190 seconds.
        assertEquals(CdrContactStat(A, 3, 190), an.topContacts[0])
        assertEquals(2, an.peakHours[10])
        // The 23:30 and 04:00 calls fall in the night window, and the two 10:00 calls make hour 10
        // the peak.
        assertEquals(2, an.nightCalls)
        // The gaps between consecutive calls are 13.5, 4.5 and 30 hours, so the 30-hour gap from
        // the 04:00 call to the next 10:00 call is the silent period.
        assertEquals(30.0, an.silentHours, 1e-9)
        assertEquals("2026-01-02 04:00:00" to "2026-01-03 10:00:00", an.silentStart to an.silentEnd)
        // The empty IMEIs of the last two records are left out.
        assertEquals(listOf("111", "222"), an.imeis)
        assertEquals(1, an.coordCount)
    }

    @Test
    fun intelFindsBurstsTravelPathsAndLoops() {
        val burst = listOf("12:00", "12:01", "12:02", "12:04").map { rec(C, "2026-01-05 $it:00") }
        // C's four calls between 12:00 and 12:04 form one burst; A's single call placed inside it
        // is not reported.
        assertEquals(listOf("$C → 5 मिनट में 4 कॉल"), CdrIntel.rapidCalls(burst + rec(A, "2026-01-05 12:03:00")))
        // Bucket edges are inclusive at the top: 5 falls in 0–5s, 30 in 6–30s, and 4000 seconds in
        // >30m.
        assertEquals(listOf("0–5s : 1", "6–30s : 2", "31–60s : 1", "1–5m : 0", "5–30m : 0", ">30m : 1"),
            CdrIntel.durationDistribution(listOf(5, 6, 30, 31, 4000).map { rec(A, "2026-01-05 10:00:00", it) }))

        val trip = listOf(rec(A, "2026-01-05 10:00:00", lat = 25.0, lon = 85.0), rec(A, "2026-01-05 10:05:00", lat = 26.0, lon = 85.0))
        // One degree of latitude is about 111 km. Covering it in five minutes is reported, while
        // the same distance over two hours is not.
        assertTrue(CdrIntel.impossibleTravel(trip).single().startsWith("2026-01-05 10:00:00 → 2026-01-05 10:05:00: 111 किमी"))
        assertEquals(emptyList<String>(), CdrIntel.impossibleTravel(listOf(trip[0], trip[1].copy(dateTime = "2026-01-05 12:00:00"))))

        val chain = listOf(rec(B, "2026-01-05 10:00:00", t = A), rec(C, "2026-01-05 11:00:00", t = B), rec(A, "2026-01-05 12:00:00", t = C))
        // With only the first two records, A reaches C through B in two steps.
        assertEquals(listOf("पथ (2 कदम): $A → $B → $C"), CdrIntel2.shortestPath(chain.take(2), A, C))
        // T is in none of the chain's records, so the query gets the not-in-network message
        // instead of a path.
        assertEquals(listOf("कोई एक नंबर नेटवर्क में नहीं"), CdrIntel2.shortestPath(chain, A, T))
        // The third record, C calling A, closes the cycle A → B → C → A; without it no loop
        // exists.
        assertTrue(CdrAdvanced.loops(chain).contains("$A  →  $B  →  $C  →  $A"))
        assertEquals(emptyList<String>(), CdrAdvanced.loops(chain.take(2)))

        // Six records over three days plus fourteen on a fourth give an average of 20/4 = 5 per
        // day, and only the fourteen-record day is flagged.
        val days = (1..3).flatMap { d -> List(2) { rec(A, "2026-01-0$d 10:00:00") } } + List(14) { rec(B, "2026-01-04 10:${10 + it}:00") }
        assertEquals(listOf("2026-01-04  →  14 रिकॉर्ड  (औसत 5)"), CdrAdvanced.bursts(days))
        // The 0 and 5 second calls to B count as short, and the 6 second call to A does not.
        assertEquals(listOf("कुल छोटी कॉल (0–5s): 2", "$B  →  2 छोटी कॉल (≤5s)"),
            CdrAdvanced.shortCalls(listOf(rec(B, "2026-01-05 10:00:00", 0), rec(B, "2026-01-05 11:00:00", 5), rec(A, "2026-01-05 12:00:00", 6))))
    }

    @Test
    fun chatAnswersEachKindOfQuestion() {
        // Each question is answered from the shared recs and an.
        fun ask(q: String) = CdrChat.answer(q, recs, an)
        assertEquals("पथ (1 कदम): $T → $A", ask("$T कैसे जुड़ा $A"))
        assertTrue(ask("path?").startsWith("दो 10-अंकीय नंबर लिखें"))
        // A and B each have one night call, and the answer names A.
        assertEquals("रात में सबसे ज़्यादा: $A (1 कॉल)", ask("रात में सबसे ज्यादा कौन"))
        assertEquals("टॉप संपर्क:\n$A — 3 कॉल\n$B — 1 कॉल", ask("top contacts"))
        assertEquals("रात की कॉल (22–06): 2", ask("night calls"))
        assertEquals("10:00 सबसे व्यस्त घंटा (2 कॉल)", ask("peak hour"))
        assertEquals("IMEI/डिवाइस: 2 (111, 222)", ask("imei"))
        assertEquals("कुल अवधि: 200s · औसत: 50s", ask("duration"))
        assertEquals("कुल रिकॉर्ड: 4 (इन 1 / आउट 2)", ask("total"))
        assertEquals("नंबर $A — 3 रिकॉर्ड, कुल 190s", ask(A))
        assertEquals("इस नंबर के कोई रिकॉर्ड नहीं मिले: $C", ask(C))
        assertTrue(ask("hello").startsWith("पूछें जैसे"))
    }

    @Test
    fun storyTellsTheCase() {
        val story = CdrStory.build(T, recs, an)
        assertTrue(story.contains("इस फ़ाइल में कुल 4 कॉल दर्ज हैं (इन 1 / आउट 2)।"))
        assertTrue(story.contains("सबसे अधिक संपर्क: $A (3 कॉल)।"))
        assertTrue(story.contains("रात की कॉल (22–06): 2 — उल्लेखनीय"))
        assertTrue(story.contains("डिवाइस (IMEI): 2 — बार-बार बदलाव"))
        assertTrue(story.contains("सबसे व्यस्त दिन: 2026-01-01 (2 कॉल)"))
        assertTrue(story.contains("पहली गतिविधि: 2026-01-01 10:00:00 — $A"))
        // An empty record list gives the no-records text even when a non-empty analysis is passed.
        assertEquals("कोई रिकॉर्ड नहीं", CdrStory.build(T, emptyList(), an))
    }
}
