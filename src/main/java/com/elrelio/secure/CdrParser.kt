/*
 * Turns call-record tables into a CdrParseResult of cleaned, deduplicated CdrRecord entries,
 * either from a delimited text file or from rows already split into cells. Both entry points
 * search the first 15 rows for a header that names a calling party and a called party, and fall
 * back to row 0. They then hand the header and the remaining rows to buildRecords. It picks each
 * field's column by matching header labels against the regexes, normalises numbers, dates, times,
 * durations and coordinates, drops duplicates, and reports the most frequent calling number. The
 * file path streams lines lazily, so the row sequence must be consumed before the reader closes.
 */
package com.elrelio.secure

import java.io.BufferedReader
import java.io.File
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.text.SimpleDateFormat
import java.util.HashSet
import java.util.Locale

object CdrParser {

    // ── Column detection: header labels matched by regex ──────────────────
    private val TARGET   = Regex("(target|calling|caller|party[ _]?a|a[ _]?party|source|msisdn|from[ _]?no)",
        RegexOption.IGNORE_CASE)
    private val BPARTY   = Regex("(b[ _]?party|party[ _]?b|called|dialed|dialled|destination|to[ _]?no|other[ _]?party)",
        RegexOption.IGNORE_CASE)
    // Separate date + time columns; the datetime is merged later in buildRecords
    private val DATE     = Regex("(date|call[ _]?date|start[ _]?date|event[ _]?date)", RegexOption.IGNORE_CASE)
    /**
     * TIME and the other patterns test substrings, so a label such as "Date Time" also satisfies
     * DATE; columnIndex takes the first header that matches each pattern.
     */
    private val TIME     = Regex("(time|call[ _]?time|start[ _]?time|event[ _]?time)", RegexOption.IGNORE_CASE)
    private val DUR      = Regex("(duration|dur|sec|seconds)",            RegexOption.IGNORE_CASE)
    private val TYPE     = Regex("(type|call[ _]?type|service[ _]?type|direction|descr|event[ _]?type)",
        RegexOption.IGNORE_CASE)
    private val IMEI     = Regex("(imei|device|handset)",                 RegexOption.IGNORE_CASE)
    private val IMSI     = Regex("(imsi|sim)",                            RegexOption.IGNORE_CASE)
    private val CELL     = Regex("(cell[ _]?id|cell|cgi|tower|bts|site)", RegexOption.IGNORE_CASE)
    private val LAT      = Regex("(lat|latitude)",                         RegexOption.IGNORE_CASE)
    private val LON      = Regex("(lon|lng|longitude)",                    RegexOption.IGNORE_CASE)

    // ── Digits-only, strip leading 91 from 12-digit numbers ──
    fun cleanPhone(v: String?): String {
        if (v == null) return ""
        var s = v.trim()
        // A trailing ".0", as left by a number stored as a float, is removed first, because the
        // digit filter alone would keep its 0 as an extra digit.
        if (s.endsWith(".0")) s = s.dropLast(2)
        s = s.filter { it.isDigit() }
        // Example: "+91 98765 43210" filters to 919876543210, which has twelve digits and starts
        // with 91, so it becomes 9876543210; a ten-digit number is left alone.
        if (s.length == 12 && s.startsWith("91")) s = s.substring(2)
        return s
    }

    // ── Auto-detect delimiter by counting occurrences in the header line ──
    private fun detectDelim(headerLine: String): Char =
        charArrayOf(',', '\t', ';', '|').maxByOrNull { d -> headerLine.count { it == d } } ?: ','

    // ── Simple delimiter split that respects quoted fields ──
    private fun splitLine(line: String, delim: Char): List<String> {
        // Quote characters only toggle inQ and never reach the output, so a,"b,c",d splits into a,
        // then b,c, then d; an empty line yields one empty field.
        val parts  = mutableListOf<String>()
        val cur    = StringBuilder()
        var inQ    = false
        var i      = 0
        while (i < line.length) {
            val c = line[i]
            when {
                // Inside quotes a doubled quote stands for one literal quote; i is advanced here
                // and again at the loop bottom to skip both characters.
                c == '"' && inQ &&
                        i + 1 < line.length && line[i + 1] == '"' -> { cur.append('"'); i++ }
                c == '"'   -> inQ = !inQ
                c == delim && !inQ -> { parts.add(cur.toString()); cur.clear() }
                else       -> cur.append(c)
            }
            i++
        }
        // The last field has no trailing delimiter, so it is added after the loop; a line ending
        // in the delimiter gets a final empty field.
        parts.add(cur.toString())
        return parts
    }

    // ── Auto-detect file encoding: try UTF-8 first, fall back to Latin-1 ──
    private fun openReader(file: File): BufferedReader {
        val charset = try {
            // The probe holds min(8192, file length) bytes, with a floor of 1 so that an empty
            // file still gets a valid buffer.
            val buf = ByteArray(8192.coerceAtMost(file.length().toInt()).coerceAtLeast(1))
            file.inputStream().use { it.read(buf) }
            // If the probe decodes cleanly as UTF-8, use UTF-8; else Latin-1. Unless the probe
            // holds the whole file, a character cut at its end is no error.
            val bad = Charsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(buf), CharBuffer.allocate(buf.size), file.length() <= buf.size).isError
            if (bad) Charsets.ISO_8859_1 else Charsets.UTF_8
        } catch (e: Exception) { Charsets.UTF_8 }
        // The file is opened again from its start, so the probed bytes are read a second time by
        // the returned reader.
        return file.inputStream().bufferedReader(charset)
    }

    // ── Detect telecom operator ────────────────────────────────────────────
    private fun detectOperator(name: String): String {
        // Keywords are matched as substrings of the lower-cased filename in this order, so a name
        // holding keywords of two operators gets the label of the first match.
        val n = name.lowercase(Locale.US)
        return when {
            "jio"      in n || "reliance" in n -> "Jio"
            "airtel"   in n || "bharti"   in n -> "Airtel"
            "vodafone" in n || "idea"     in n || "vil" in n -> "Vi"
            "mtnl"     in n || "mahanagar" in n -> "MTNL"
            else -> "Generic"
        }
    }

    // ── Parse duration → seconds ───────────────────────────────────────────
    fun parseDur(raw: String?): Int {
        if (raw == null) return 0
        // Only the first run of digits counts: "45 sec" gives 45 and "1:30" gives 1; no digits, or
        // a run too large for Int, gives 0.
        return Regex("\\d+").find(raw)?.value?.toIntOrNull() ?: 0
    }

    // ── Normalise date strings to yyyy-MM-dd ──────────────────────────────
    fun normDate(raw: String?): String {
        if (raw == null) return ""
        var s = raw.trim()
        // An ISO timestamp such as 2024-03-05T10:00:00 keeps only its date part.
        if ("T" in s) s = s.substringBefore("T")
        // A value with a space but no - or /, such as "05.03.2024 10:00", is cut at the space;
        // otherwise the trailing time stays, and SimpleDateFormat.parse ignores text after the
        // matched prefix.
        if (" " in s && "-" !in s && "/" !in s) s = s.substringBefore(" ").trim()
        // Order settles ambiguous dates: day-first comes before MM/dd/yyyy, so 03/04/2024 becomes
        // 2024-04-03, while 12/31/2024 fails day-first on month 31 and becomes 2024-12-31.
        val fmts = listOf("dd/MM/yyyy", "yyyy-MM-dd", "dd-MM-yyyy",
            "yyyy/MM/dd", "dd.MM.yyyy", "MM/dd/yyyy")
        for (f in fmts) {
            try {
                // Non-lenient parsing rejects out-of-range fields instead of rolling them over,
                // which is what gives the later formats a turn.
                val d = SimpleDateFormat(f, Locale.US).apply { isLenient = false }.parse(s)
                if (d != null) return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d)
            } catch (e: Exception) {}
        }
        // Input that no format parses is returned trimmed rather than empty.
        return s
    }

    // ── Normalise time strings ─────────────────────────────────────────────
    fun normTime(raw: String?): String {
        if (raw == null) return ""
        var s = raw.trim()
        // Fractional seconds are cut, so "10:15:30.250" becomes "10:15:30".
        if ("." in s) s = s.substringBefore(".")
        // The 12-hour patterns come first, so "02:30 PM" yields 14:30:00; a 24-hour value lacks
        // the AM/PM marker, fails them and falls through to HH:mm:ss, and "143000" reaches HHmmss.
        val fmts = listOf("hh:mm:ss a", "hh:mm a", "HH:mm:ss", "HH:mm", "HHmmss")
        for (f in fmts) {
            try {
                val d = SimpleDateFormat(f, Locale.US).parse(s)
                if (d != null) return SimpleDateFormat("HH:mm:ss", Locale.US).format(d)
            } catch (e: Exception) {}
        }
        return s
    }

    // ── Find column index matching a regex pattern ─────────────────────────
    private fun columnIndex(headers: List<String>, pattern: Regex): Int =
        headers.indexOfFirst { pattern.containsMatchIn(it) }

    // ── Build CdrParseResult from a list of rows (pre-split) ──────────────
    private fun buildRecords(
        filename: String,
        header:   List<String>,
        rows:     Sequence<List<String>>
    ): CdrParseResult {
        // Without a matching label the calling number defaults to column 0 and the called number
        // to column 1; other missing columns stay -1, and getOrNull(-1) returns null, so those
        // fields take their defaults.
        val tCol   = columnIndex(header, TARGET).let { if (it < 0) 0 else it }
        val bCol   = columnIndex(header, BPARTY).let { if (it < 0) 1 else it }
        val dCol   = columnIndex(header, DATE)
        val tmCol  = columnIndex(header, TIME)
        val durCol = columnIndex(header, DUR)
        val tyCol  = columnIndex(header, TYPE)
        val imCol  = columnIndex(header, IMEI)
        val isCol  = columnIndex(header, IMSI)
        val celCol = columnIndex(header, CELL)
        val latCol = columnIndex(header, LAT)
        val lonCol = columnIndex(header, LON)

        val records = mutableListOf<CdrRecord>()
        val seen    = HashSet<String>()

        for (row in rows) {
            // Rows too short to hold both numbers are skipped before any parsing.
            if (row.size <= maxOf(tCol, bCol)) continue
            val t = cleanPhone(row.getOrNull(tCol))
            val b = cleanPhone(row.getOrNull(bCol))
            // A row is rejected when either number has fewer than five digits after cleaning,
            // blank cells included.
            if (t.length < 5 || b.length < 5) continue

            val d  = normDate(row.getOrNull(dCol))
            val tm = normTime(row.getOrNull(tmCol))
            // Date and time join as "2024-03-05 14:30:00"; with no time the date stands alone, and
            // with no date the value is empty even when a time exists.
            val dt = if (d.isNotEmpty() && tm.isNotEmpty()) "$d $tm" else d

            val dur = parseDur(row.getOrNull(durCol))
            // Type text is capped at 40 characters; a missing column gives "Unknown", but an empty
            // cell stays empty.
            val ty  = row.getOrNull(tyCol)?.trim()?.take(40) ?: "Unknown"
            val imei = row.getOrNull(imCol)?.trim() ?: ""
            val imsi = row.getOrNull(isCol)?.trim() ?: ""
            val cell = row.getOrNull(celCol)?.trim() ?: ""

            // Parse lat/lon: try dedicated columns first, then split the cell value on '/'
            var lat: Double? = row.getOrNull(latCol)?.trim()?.toDoubleOrNull()
            var lon: Double? = row.getOrNull(lonCol)?.trim()?.toDoubleOrNull()
            // A cell value such as "12.97/77.59" supplies coordinates when either dedicated column
            // is missing or unparsable, and it replaces both values, even one already parsed.
            if ((lat == null || lon == null) && "/" in cell) {
                val parts = cell.split("/")
                if (parts.size == 2) {
                    lat = parts[0].toDoubleOrNull()
                    lon = parts[1].toDoubleOrNull()
                }
            }
            // Validate ranges
            if (lat != null && (lat < -90.0 || lat > 90.0))   lat = null
            if (lon != null && (lon < -180.0 || lon > 180.0)) lon = null

            // Rows count as duplicates when calling number, called number, datetime and duration
            // all match; the first row is kept, and later copies are dropped whatever their IMEI,
            // cell or type.
            val key = "$t|$b|$dt|$dur"
            if (!seen.add(key)) continue
            records.add(CdrRecord(t, b, dt, d, tm, dur, ty, imei, imsi, cell, lat, lon))
        }

        // Gives the calling number with the most records, or "" when no row survived.
        val topTarget = records.groupingBy { it.targetNo }
            .eachCount().maxByOrNull { it.value }?.key ?: ""

        return CdrParseResult(
            filename,
            detectOperator(filename),
            topTarget,
            records
        )
    }

    // ── Build result from pre-parsed cell rows ─────────────────────────────
    fun parseRows(filename: String, rows: List<List<String>>): CdrParseResult {
        // Find header row: scan for content-based header detection
        var headerIdx = -1
        // A header row must contain both a calling-side and a called-side keyword, the same test
        // parse applies to raw lines.
        for (i in 0 until minOf(15, rows.size)) {
            val rowStr = rows[i].joinToString(" ").lowercase(Locale.US)
            val hasTarget = rowStr.contains("calling") || rowStr.contains("target") ||
                rowStr.contains("party a") || rowStr.contains("party_a") ||
                rowStr.contains("a party")
            val hasBparty = rowStr.contains("called") || rowStr.contains("b party") ||
                rowStr.contains("party b") || rowStr.contains("party_b") ||
                rowStr.contains("dialled") || rowStr.contains("destination")
            if (hasTarget && hasBparty) { headerIdx = i; break }
        }
        // With no such row, row 0 becomes the header and data starts at row 1.
        if (headerIdx < 0) headerIdx = 0  // fallback: first row

        // Quotes and a byte-order mark are trimmed so that labels match the regexes; with no rows
        // the header is empty, and buildRecords falls back to columns 0 and 1.
        val header   = rows.getOrNull(headerIdx)?.map { it.trim().trim(*charArrayOf('"', '\'', '\uFEFF')) } ?: emptyList()
        // Rows above the header are discarded.
        val dataRows = rows.drop(headerIdx + 1).asSequence()
        return buildRecords(filename, header, dataRows)
    }

    // ── Main entry point: parse a delimited file ──────────────────────────
    //
    // Lines are read lazily through a BufferedReader.
    fun parse(file: File): CdrParseResult {
        // use closes the reader when parse returns, so buildRecords must consume the lazy dataRows
        // entirely inside this block.
        openReader(file).use { br ->
            // ── Scan header rows from stream start ────────────────────────
            val preRead  = mutableListOf<String>()
            var headerIdx = -1

            // At most 15 lines are buffered while looking for the header; any lines before it are
            // never yielded as data.
            while (preRead.size < 15) {
                val line = br.readLine() ?: break
                preRead.add(line)
                val lower   = line.lowercase(Locale.US)
                val hasTarget = lower.contains("calling") || lower.contains("target") ||
                    lower.contains("party a") || lower.contains("party_a") ||
                    lower.contains("a party")
                val hasBparty = lower.contains("called") || lower.contains("b party") ||
                    lower.contains("party b") || lower.contains("party_b") ||
                    lower.contains("dialled") || lower.contains("destination")
                if (hasTarget && hasBparty) { headerIdx = preRead.size - 1; break }
            }
            if (headerIdx < 0) headerIdx = 0

            val headerLine = preRead.getOrElse(headerIdx) { "" }
            // The delimiter is chosen from the header line alone and applied to every data line.
            val delim      = detectDelim(headerLine)
            val headerCols = splitLine(headerLine, delim).map { it.trim().trim(*charArrayOf('"', '\'', '\uFEFF')) }

            // ── Data sequence: rows after header, then remaining file ──
            // Lines already read during the header scan are yielded first;
            // the rest are read directly from `br`.
            val dataRows = sequence {
                // Buffered lines after the header are replayed first; when the header was the last
                // line read, this range is empty and reading continues straight from br.
                for (i in headerIdx + 1 until preRead.size)
                    yield(splitLine(preRead[i], delim))
                var line = br.readLine()
                while (line != null) {
                    yield(splitLine(line, delim))
                    line = br.readLine()
                }
            }

            // The operator label is derived from the bare file name, not from its directory path.
            return buildRecords(file.name, headerCols, dataRows)
        }
    }
}
