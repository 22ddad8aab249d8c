/*
 * Stand-in for the device's native PDF writer behind android.graphics.pdf.PdfDocument, which
 * Robolectric (the host here) does not have. It is no renderer: what is drawn on a page is not
 * kept, and each finished page is written as a blank page of its size into a small valid PDF.
 * A run that shares a PDF adds it with @Config(shadows = [ShadowPdfDocument::class]).
 */
package stubs

import android.graphics.pdf.PdfDocument
import java.io.OutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(PdfDocument::class)
class ShadowPdfDocument {
    private val pages = ArrayList<Pair<Int, Int>>()

    @Implementation
    protected fun nativeCreateDocument(): Long = 1

    @Implementation
    protected fun nativeFinishPage(document: Long) { pages.add(started) }

    @Implementation
    protected fun nativeClose(document: Long) {}

    @Implementation
    protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) {
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = ArrayList<Int>()
        fun obj(body: String) { offsets.add(pdf.length); pdf.append("${offsets.size} 0 obj\n$body\nendobj\n") }
        obj("<< /Type /Catalog /Pages 2 0 R >>")
        obj("<< /Type /Pages /Count ${pages.size} /Kids [${pages.indices.joinToString(" ") { "${it + 3} 0 R" }}] >>")
        pages.forEach { (w, h) -> obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $w $h] >>") }
        val xref = pdf.length
        pdf.append("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append("%010d 00000 n \n".format(it)) }
        pdf.append("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        out.write(pdf.toString().toByteArray(Charsets.US_ASCII))
    }

    companion object {
        private var started = 0 to 0

        @JvmStatic
        @Implementation
        protected fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long {
            started = width to height
            return 1
        }
    }
}
