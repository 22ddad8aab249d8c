/*
 * Keeps an on/off masking flag in private shared preferences and applies it whenever a phone
 * number is displayed.
 */
package com.elrelio.secure

import android.content.Context

/** Global "mask phone digits" mode: numbers with 10+ digits keep their first 5 digits
 *  and the rest is replaced by "XXXXX". */
object MaskUtil {
    private const val P = "ifb_mask"
    private fun prefs(c: Context) = c.getSharedPreferences(P, Context.MODE_PRIVATE)
    fun on(c: Context) = prefs(c).getBoolean("on", false)
    fun set(c: Context, v: Boolean) = prefs(c).edit().putBoolean("on", v).apply()

    /** Returns the raw number, or a masked form if masking is enabled. Non-numeric
     *  strings (ids, names already mapped, etc.) are returned unchanged. */
    fun show(c: Context, number: String): String {
        val digits = number.filter { it.isDigit() }
        // The result is built only from digits, so for example "+91 98765-43210" (12 digits)
        // becomes "91987XXXXX". Numbers with fewer than 10 digits are returned unchanged even when
        // masking is on.
        return if (on(c) && digits.length >= 10) digits.take(5) + "XXXXX" else number
    }
}
