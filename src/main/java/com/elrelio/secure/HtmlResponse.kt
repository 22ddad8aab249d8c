/*
 * Wraps nullable html content or nullable error text with a success flag.
 */
package com.elrelio.secure

data class HtmlResponse(
    val success: Boolean,
    val html: String?,
    val error: String?
)
