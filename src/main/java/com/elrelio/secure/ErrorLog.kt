/*
 * Keeps a plain-text error log in errors.log under the app's files directory. Each entry is
 * timestamped and tagged, with up to 25 stack frames. Every method catches its own exceptions, so
 * logging, reading or clearing never throws to the caller.
 */
package com.elrelio.secure

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * ErrorLog — त्रुटियाँ ऐप की फ़ाइल में दर्ज करता है, ताकि उन्हें बाद में पढ़ा जा सके।
 */
object ErrorLog {
    private fun file(c: Context) = File(c.filesDir, "errors.log")

    fun append(c: Context, tag: String, t: Throwable?) {
        try {
            val ts = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
            val sb = StringBuilder()
            // A null throwable still writes a line, with the message shown as null.
            sb.append(ts).append(" [").append(tag).append("] ").append(t?.message).append('\n')
            t?.stackTrace?.take(25)?.forEach { sb.append("   at ").append(it.toString()).append('\n') }
            sb.append('\n')
            file(c).appendText(sb.toString())
        } catch (e: Exception) { }
    }

    /**
     * Failures return placeholder text instead of an exception.
     */
    fun read(c: Context): String = try {
        val f = file(c)
        if (f.exists()) f.readText() else "(कोई लॉग नहीं)"
    } catch (e: Exception) { "(लॉग पढ़ने में त्रुटि)" }

    fun clear(c: Context) { try { file(c).delete() } catch (e: Exception) {} }
}
