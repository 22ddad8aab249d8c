/*
 * Stores only the SHA-256 hex digest of the PIN in private preferences, and it checks entries by
 * hashing them and comparing digests.
 */
package com.elrelio.secure

import android.content.Context
import java.security.MessageDigest

/** Simple SHA-256 PIN lock (no extra library). */
object SecurityHelper {
    private const val PREF = "sdr_security"
    private const val KEY_PIN = "pin_hash"

    private fun hash(pin: String): String {
        val bytes = MessageDigest.getInstance("SHA-256").digest(pin.toByteArray(Charsets.UTF_8))
        // Each byte becomes two lowercase hex digits, and negative bytes are included, which gives
        // a 64-character string.
        return bytes.joinToString("") { "%02x".format(it) }
    }
    private fun prefs(c: Context) = c.getSharedPreferences(PREF, Context.MODE_PRIVATE)

    fun isPinSet(c: Context) = !prefs(c).getString(KEY_PIN, "").isNullOrEmpty()
    fun setPin(c: Context, pin: String) = prefs(c).edit().putString(KEY_PIN, hash(pin)).apply()
    fun clearPin(c: Context) = prefs(c).edit().remove(KEY_PIN).apply()
    /**
     * If no hash is stored, "" is compared with a 64-character digest, so the result is false.
     */
    fun verify(c: Context, pin: String) = prefs(c).getString(KEY_PIN, "") == hash(pin)
}
