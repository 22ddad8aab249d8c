/*
 * Reports a PDF sharing failure as a toast that includes the exception message.
 */
package com.elrelio.secure

internal fun MainActivity.showPdfShareError(e: Exception) {
    showToast("PDF शेयर करने में त्रुटि: ${e.message}")
}
