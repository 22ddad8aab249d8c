/*
 * Draws a WebView's current content as one page appended to a PDF document.
 */
package com.elrelio.secure

import android.graphics.pdf.PdfDocument
import android.webkit.WebView

internal fun renderWebViewPage(webview: WebView, pdfDocument: PdfDocument) {
    // A zero content height falls back to the view height, then to 1920; a zero width falls back
    // to 1080.
    val height  = if (webview.contentHeight > 0) webview.contentHeight else webview.height
    val width   = if (webview.width > 0) webview.width else 1080
    val pageInfo = PdfDocument.PageInfo
        .Builder(width, if (height > 0) height else 1920, 1)
        .create()
    val page   = pdfDocument.startPage(pageInfo)
    webview.draw(page.canvas)
    pdfDocument.finishPage(page)
}
