/*
 * Keeps a local SQLite table mapping phone numbers to names and answers lookups from an in-memory
 * map. Reads go through load, which fills the map from the table once. addMany and clear write to
 * the database and then drop the map, so the next read reloads it. Database errors are swallowed,
 * so a failed read leaves an empty or partial map cached until the next write.
 */
package com.elrelio.secure

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Yerli SQLite — cihaza yüklenen numara→isim takma adları. Şifreleme yok. */
object AliasStore {
    private class DB(c: Context) : SQLiteOpenHelper(c, "cdr_aliases.sqlite", null, 1) {
        override fun onCreate(db: SQLiteDatabase) { db.execSQL("CREATE TABLE IF NOT EXISTS aliases(number TEXT PRIMARY KEY, name TEXT)") }
        override fun onUpgrade(db: SQLiteDatabase, o: Int, n: Int) {}
    }

    // Numara→isim haritası bellekte önbellekli: ilk erişimde bir kez yüklenir, sonra O(1) arama.
    private var cache: HashMap<String, String>? = null
    private fun load(c: Context) {
        if (cache != null) return
        val m = HashMap<String, String>()
        // A null number or name becomes an empty string. If the query throws midway, the rows
        // already read still end up in the cache.
        try { DB(c).use { h -> h.readableDatabase.rawQuery("SELECT number, name FROM aliases", null).use { while (it.moveToNext()) m[it.getString(0)?:""] = it.getString(1)?:"" } } } catch (_: Exception) {}
        cache = m
    }

    fun nameOf(c: Context, number: String): String? { load(c); return cache?.get(number) }
    fun all(c: Context): Map<String, String> { load(c); return cache ?: emptyMap() }

    fun addMany(c: Context, rows: List<Pair<String, String>>) {
        val helper = DB(c)
        try {
            val db = helper.writableDatabase
            for ((num, name) in rows) {
                // Rows with a blank number or name are skipped. CONFLICT_REPLACE overwrites an
                // existing number, so the last duplicate in rows wins.
                if (num.isBlank() || name.isBlank()) continue
                db.insertWithOnConflict("aliases", null, ContentValues().apply { put("number", num); put("name", name) }, SQLiteDatabase.CONFLICT_REPLACE)
            }
        } catch (_: Exception) {} finally { helper.close() }
        cache = null   // önbelleği tazele
    }

    fun clear(c: Context) { try { DB(c).use { it.writableDatabase.delete("aliases", null, null) } } catch (_: Exception) {}; cache = null }
}
