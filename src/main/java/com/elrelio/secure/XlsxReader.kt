/*
 * Opens the .xlsx as a zip and first collects the text of every si element in the shared-strings
 * part (its t runs joined, phonetic rPh text left out), in document order, into a list. It then
 * streams the first worksheet entry and builds one list of strings per row. Cells of type "s"
 * store an index into that list, so the shared strings must be read before the sheet.
 */
package com.elrelio.secure

import android.util.Xml
import java.io.File
import java.io.IOException
import java.util.zip.ZipFile
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

// Legge il primo foglio di un file .xlsx (Open XML) senza librerie esterne:
// l'xlsx è uno zip di XML. Restituisce la griglia di celle come stringhe.
object XlsxReader {

    @Throws(IOException::class, XmlPullParserException::class)
    fun read(file: File): List<List<String>> {
        // A string's position in this list is the index that sheet cells of type "s" refer to.
        val shared = mutableListOf<String>()
        val rows = mutableListOf<List<String>>()
        ZipFile(file).use { zip ->
            zip.getEntry("xl/sharedStrings.xml")?.let { e ->
                zip.getInputStream(e).use { ins ->
                    val p = Xml.newPullParser()
                    p.setInput(ins, "UTF-8")
                    var event = p.eventType
                    var inT = false
                    var inRPh = false
                    val buf = StringBuilder()
                    while (event != XmlPullParser.END_DOCUMENT) {
                        when (event) {
                            XmlPullParser.START_TAG -> when (p.name) { "si" -> buf.clear(); "rPh" -> inRPh = true; "t" -> inT = !inRPh }
                            XmlPullParser.TEXT -> if (inT) buf.append(p.text)
                            // Each closing si tag adds exactly one entry, including an empty one
                            // when it had no text.
                            XmlPullParser.END_TAG -> when (p.name) { "t" -> inT = false; "rPh" -> inRPh = false; "si" -> shared += buf.toString() }
                        }
                        event = p.next()
                    }
                }
            }
            // This takes the first matching entry in zip order, which is not necessarily sheet1.
            // If the zip has no worksheet, the method returns an empty grid.
            val sheet = zip.entries().asSequence()
                .firstOrNull { it.name.startsWith("xl/worksheets/sheet") } ?: return emptyList()
            zip.getInputStream(zip.getEntry(sheet.name)).use { ins ->
                val p = Xml.newPullParser()
                p.setInput(ins, "UTF-8")
                var event = p.eventType
                var current: MutableList<String>? = null
                var cellType: String? = null
                var cellRef: String? = null
                var inV = false
                val buf = StringBuilder()
                while (event != XmlPullParser.END_DOCUMENT) {
                    when (event) {
                        XmlPullParser.START_TAG -> when (p.name) {
                            "row" -> current = mutableListOf()
                            "c" -> { cellType = p.getAttributeValue(null, "t"); cellRef = p.getAttributeValue(null, "r"); buf.clear() }
                            "v", "t" -> { inV = true }
                        }
                        XmlPullParser.TEXT -> if (inV) buf.append(p.text)
                        XmlPullParser.END_TAG -> when (p.name) {
                            "v", "t" -> inV = false
                            "c" -> {
                                val raw = buf.toString()
                                // For example, a cell with t="s" and v "3" becomes shared[3]. A
                                // non-numeric or out-of-range index gives "".
                                val value = if (cellType == "s") shared.getOrNull(raw.toIntOrNull() ?: -1).orEmpty() else raw
                                // A reference such as "C5" puts the value in the third column; the
                                // empty cells that the file leaves out before it become "".
                                val col = cellRef?.takeWhile { it.isLetter() }?.fold(0) { n, ch -> n * 26 + (ch - 'A' + 1) } ?: 0
                                current?.let { while (it.size < col - 1) it.add("") }
                                // A cell that appears outside any row is dropped, because current
                                // is null there.
                                current?.add(value)
                                cellType = null
                            }
                            "row" -> { current?.let { rows += it }; current = null }
                        }
                    }
                    event = p.next()
                }
            }
        }
        return rows
    }
}
