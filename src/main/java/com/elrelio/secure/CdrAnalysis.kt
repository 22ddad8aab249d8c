/*
 * Holds the summary that CdrAnalyzer.analyze builds from call records: counts, durations, date
 * range, hourly distribution, top contacts, devices, call types and the longest gap without calls.
 */
package com.elrelio.secure

data class CdrAnalysis(
    val totalCalls: Int,
    val incoming: Int,
    val outgoing: Int,
    val totalDuration: Int,
    val avgDuration: Int,
    val dateFrom: String,
    val dateTo: String,
    val topContacts: List<CdrContactStat>,   // en sık görüşülen (B-partisi)
    val peakHours: IntArray,                  // 24 elemanlı, saat başına arama sayısı
    val nightCalls: Int,                      // 22:00–06:00 arası
    val silentHours: Double,                  // en uzun görüşmesiz boşluk (saat)
    val silentStart: String,
    val silentEnd: String,
    val imeis: List<String>,                  // kullanılan IMEI/cihaz
    val callTypeSplit: List<Pair<String, Int>>, // arama tipi dağılımı
    val coordCount: Int                       // koordinatlı kayıt sayısı
)
