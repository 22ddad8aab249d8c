/*
 * Stores the UI language and dark-mode flag in one private preferences file, defaulting to Hindi
 * and dark when nothing is saved.
 */
package com.elrelio.secure

import android.content.Context
import android.content.SharedPreferences

/** Small shared-prefs wrapper for app-wide UI settings (language, dark mode). */
object Prefs {
    private const val FILE = "ifb_prefs"
    private const val KEY_LANG = "lang"      // "hi" | "en"
    private const val KEY_DARK = "dark"      // true=dark(night), false=light

    private fun sp(c: Context): SharedPreferences =
        c.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    /**
     * The elvis operator covers a null return from getString, so callers always get a non-null
     * code.
     */
    fun getLang(c: Context): String = sp(c).getString(KEY_LANG, "hi") ?: "hi"
    fun setLang(c: Context, lang: String) =
        sp(c).edit().putString(KEY_LANG, if (lang == "en") "en" else "hi").apply()

    fun isDark(c: Context): Boolean = sp(c).getBoolean(KEY_DARK, true)
    fun setDark(c: Context, dark: Boolean) =
        sp(c).edit().putBoolean(KEY_DARK, dark).apply()
}
