/*
 * Feeds CdrParser files in several delimiters, an XLSX workbook read by XlsxReader, and a report
 * with title lines. It then checks the parsed records, the detected target and operator, and the
 * helpers that clean phone numbers, dates, times and durations. The two sample rows are written in
 * different formats, so check verifies that they normalise to the same shapes. The TemporaryFolder
 * rule gives every test a fresh directory.
 */
package com.elrelio.secure

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CdrParserTest {
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Column headings the parser must map to its fields; Lat and Long are the coordinate columns.
     */
    private val header = listOf("Calling No", "Called No", "Call Date", "Call Time", "Duration", "Call Type", "IMEI", "IMSI", "Cell ID", "Lat", "Long")
    /**
     * The first row has a 91-prefixed target, a day-first slash date and plain seconds. The second
     * has a spaced and dashed +91 B number, an ISO date-time, a 12-hour time, a duration with a
     * sec suffix and empty coordinates.
     */
    private val rows = listOf(
        listOf("919876543210", "9123456780", "05/01/2026", "08:15:00", "120", "OUT", "356789012345671", "4045", "4045-101", "25.59", "85.13"),
        listOf("9876543210", "+91 92345-67890", "2026-01-06T00:00:00", "02:30:00 PM", "45 sec", "IN", "356789012345671", "4045", "4045-102", "", ""))

    /**
     * Writes the lines joined by the given delimiter into a new temporary file; by default these
     * are the header and both rows.
     */
    private fun file(name: String, delim: String, lines: List<List<String>> = listOf(header) + rows) =
        tmp.newFile(name).apply { writeText(lines.joinToString("\n") { it.joinToString(delim) }) }

    private fun check(p: CdrParseResult) {
        // Both spellings of the target reduce to the same ten digits, so a single target is found.
        assertEquals("9876543210", p.targetNo)
        assertEquals(listOf("9123456780", "9234567890"), p.records.map { it.bPartyNo })
        val (a, b) = p.records
        assertEquals(CdrRecord("9876543210", "9123456780", "2026-01-05 08:15:00", "2026-01-05", "08:15:00", 120, "OUT",
            "356789012345671", "4045", "4045-101", 25.59, 85.13), a)
        // The date part comes from the ISO value, and 02:30:00 PM becomes 14:30:00.
        assertEquals("2026-01-06 14:30:00", b.dateTime)
        assertEquals(45, b.duration)
        assertEquals("4045-102", b.cellId)
        assertEquals(null, b.latitude)
    }

    @Test
    fun parsesCommaTabSemicolonAndPipeFiles() {
        val csv = CdrParser.parse(file("airtel_cdr.csv", ","))
        check(csv)
        assertEquals("Airtel", csv.operator)
        for ((name, d) in listOf("jio.txt" to "\t", "vodafone.csv" to ";", "mtnl.csv" to "|")) check(CdrParser.parse(file(name, d)))
        // Operators come from the file name alone, so header-only files are enough; a name
        // matching none gives Generic.
        assertEquals(listOf("Jio", "Vi", "MTNL", "Generic"), listOf("jio_h.txt", "vil_h.csv", "mahanagar_h.csv", "x.csv").map {
            CdrParser.parse(file(it, ",", listOf(header))).operator })
    }

    @Test
    fun parsesXlsxRowsThroughXlsxReader() {
        val xlsx = tmp.newFile("cdr.xlsx")
        val strings = header
        // the first shared string is split into formatting runs and carries a phonetic reading;
        // the second row's empty IMEI cell is left out of the sheet, as spreadsheets do
        val data = listOf(rows[0], rows[1].toMutableList().also { it[6] = "" })
        ZipOutputStream(xlsx.outputStream()).use { z ->
            z.putNextEntry(ZipEntry("xl/sharedStrings.xml"))
            // The first string is split into two runs, Calling and a space-preserving No, plus a
            // phonetic run. The reader must join the runs and skip the phonetic text to give
            // Calling No.
            z.write(("<sst><si><r><t>Calling</t></r><r><t xml:space=\"preserve\"> No</t></r><rPh><t>x</t></rPh></si>" +
                strings.drop(1).joinToString("") { "<si><t>$it</t></si>" } + "</sst>").toByteArray())
            z.putNextEntry(ZipEntry("xl/worksheets/sheet1.xml"))
            // Header cells point to shared strings by index and carry no cell reference, while
            // data cells are inline strings with references such as A2. Because the empty IMEI
            // cell is omitted, the reader must place each cell by its column letter, not by its
            // position.
            val sheet = "<worksheet><sheetData><row>" + strings.indices.joinToString("") { "<c t=\"s\"><v>$it</v></c>" } + "</row>" +
                data.withIndex().joinToString("") { (n, r) -> "<row>" + r.withIndex().filter { it.value.isNotEmpty() }.joinToString("") {
                    "<c r=\"${'A' + it.index}${n + 2}\" t=\"inlineStr\"><is><t>${it.value}</t></is></c>" } + "</row>" } +
                "</sheetData></worksheet>"
            z.write(sheet.toByteArray())
        }
        // parseRows takes the file name, used for operator detection, and the rows XlsxReader
        // returned.
        check(CdrParser.parseRows(xlsx.name, XlsxReader.read(xlsx)))
    }

    @Test
    fun findsTheHeaderBelowTitleLinesAndTrimsItsCells() {
        val f = tmp.newFile("report.csv")
        // Two title lines, a byte order mark and quoted header cells come before the data; the
        // compact time 101500 must become 10:15:00.
        f.writeText("CDR report for case 12\nGenerated 2026-01-07\n\uFEFF\"A Party\",\"B Party\",\"Date\",\"Time\",\"Dur\"\n" +
            "9876543210,9123456780,05/01/2026,101500,30\n9876543210,9123456780,05/01/2026,101500,30\n12,9123456780,05/01/2026,10:00,5\n")
        val p = CdrParser.parse(f)
        // the duplicate row and the row with a short number are dropped
        assertEquals(1, p.records.size)
        assertEquals("2026-01-05 10:15:00", p.records[0].dateTime)
        assertEquals(30, p.records[0].duration)
    }

    @Test
    fun cleansPhonesAndNormalisesDatesTimesAndDurations() {
        // A trailing .0 from a numeric spreadsheet cell and a 91 prefix are dropped. A short
        // number keeps its digits, and null gives an empty string.
        assertEquals(listOf("9876543210", "9876543210", "9876543210", "123", ""),
            listOf("+91 98765-43210", "9876543210.0", "919876543210", "1-2-3", null).map { CdrParser.cleanPhone(it) })
        // Text that matches no date format comes back unchanged.
        assertEquals(listOf("2026-01-05", "2026-01-05", "2026-01-05", "sometime", ""),
            listOf("05/01/2026", "2026-01-05T10:00:00", "05.01.2026", "sometime", null).map { CdrParser.normDate(it) })
        // each format takes only a date it really describes, so later formats are reached
        assertEquals(listOf("2026-02-05", "2026-02-05", "2026-02-05", "2026-02-05", "2026-02-05", "2026-12-25"),
            listOf("05-02-2026", "2026/02/05", "05/02/2026", "2026-02-05", "05.02.2026", "12/25/2026").map { CdrParser.normDate(it) })
        // Replaces the date column of both rows so the dashed day-first format is checked through
        // a whole parse, including a day above 12.
        val dashed = CdrParser.parse(file("dashed.csv", ",", listOf(header) + rows.mapIndexed { i, r ->
            r.toMutableList().also { it[2] = listOf("05-02-2026", "28-02-2026")[i] } }))
        assertEquals(listOf("2026-02-05", "2026-02-28"), dashed.records.map { it.date })
        // dateFrom and dateTo come from the normalised dates.
        CdrAnalyzer.analyze(dashed.records).let { assertEquals("2026-02-05" to "2026-02-28", it.dateFrom to it.dateTo) }
        // Short times are padded, fractional seconds are dropped, and unreadable text is returned
        // as is.
        assertEquals(listOf("14:30:00", "09:05:00", "10:15:30", "10:15:00", "late"),
            listOf("02:30:00 PM", "9:05", "10:15:30.250", "101500", "late").map { CdrParser.normTime(it) })
        // Unreadable or null durations give 0.
        assertEquals(listOf(75, 0, 0), listOf("75s", "n/a", null).map { CdrParser.parseDur(it) })
    }
}
