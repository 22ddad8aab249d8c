/*
 * Stores imported call-record files and their records in a local SQLite database and runs lookups
 * and cross-file analyses over them. addFile writes one cdr_files row and then every record under
 * that row's file_id. The read methods join or group those two tables by file_id, target_no and
 * b_party_no. createExtra adds the tables for labels, watchlist, notes, cases, favourites and
 * per-record notes, and the case_id column, both on first creation and on every upgrade. Most
 * analysis methods return ready-made display strings, some with Hindi wording, rather than
 * structured rows.
 */
package com.elrelio.secure

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * SQLiteOpenHelper runs onCreate the first time the file is opened and onUpgrade whenever the
 * stored version is lower than DB_VER.
 */
class CdrDatabase(context: Context) : SQLiteOpenHelper(context, "cdr_local.sqlite", null, DB_VER) {
    override fun onCreate(db: SQLiteDatabase) {
        // record_count is taken from the parsed result at import time and is never recomputed from
        // cdr_records afterwards.
        db.execSQL("CREATE TABLE cdr_files(file_id INTEGER PRIMARY KEY AUTOINCREMENT,filename TEXT, operator TEXT, target_no TEXT, record_count INTEGER, upload_time TEXT)")
        // Records point to their file only through file_id, with no foreign key, so deleteFile has
        // to remove them itself; latitude and longitude may be NULL.
        db.execSQL("CREATE TABLE cdr_records(record_id INTEGER PRIMARY KEY AUTOINCREMENT,file_id INTEGER, target_no TEXT, b_party_no TEXT, date_time TEXT, date TEXT, time TEXT,duration INTEGER, call_type TEXT, imei TEXT, imsi TEXT, cell_id TEXT,latitude REAL, longitude REAL)")
        // A fresh database gets the same extra tables and the case_id column as an upgraded one,
        // because the cdr_files CREATE above has no case_id.
        createExtra(db)
    }
    /**
     * An upgrade only adds what is missing and never drops or converts data, so it behaves the
     * same from any older version.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) { createExtra(db) }
    /**
     * Every statement here can be repeated: tables use IF NOT EXISTS, and the ALTER is wrapped in
     * a try so a repeat run is ignored.
     */
    private fun createExtra(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS cdr_labels(number TEXT PRIMARY KEY, label TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS cdr_watch(number TEXT PRIMARY KEY, note TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS cdr_notes(id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, note TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS cdr_cases(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, created_at TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS cdr_fav(number TEXT PRIMARY KEY)")
        db.execSQL("CREATE TABLE IF NOT EXISTS cdr_rnotes(id INTEGER PRIMARY KEY AUTOINCREMENT, file_id INTEGER, bparty TEXT, date_time TEXT, note TEXT)")
        // Fails harmlessly when the column already exists
        try { db.execSQL("ALTER TABLE cdr_files ADD COLUMN case_id INTEGER DEFAULT 0") } catch (_: Exception) {}
    }

    /**
     * Returns the new file_id. A caseId of 0 means no case, which caseSummaries shows as
     * "Default". For example, a result with 3 records yields one cdr_files row with record_count 3
     * and three cdr_records rows carrying that id.
     */
    fun addFile(res: CdrParseResult, caseId: Long = 0): Long {
        val db = writableDatabase
        val cv = ContentValues().apply {
            put("filename", res.filename); put("operator", res.operator); put("target_no", res.targetNo)
            put("record_count", res.records.size); put("case_id", caseId)
            // Uses local time with Locale.US so the digits stay ASCII and the text sorts
            // chronologically.
            put("upload_time", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()))
        }
        // The file row is inserted first so its generated id can be written into each record
        // below.
        val fid = db.insert("cdr_files", null, cv)
        // All record inserts share one transaction, so they commit together rather than once per
        // row.
        db.beginTransaction()
        try {
            for (r in res.records) {
                val v = ContentValues().apply {
                    put("file_id", fid); put("target_no", r.targetNo); put("b_party_no", r.bPartyNo)
                    put("date_time", r.dateTime); put("date", r.date); put("time", r.time)
                    put("duration", r.duration); put("call_type", r.callType); put("imei", r.imei)
                    put("imsi", r.imsi); put("cell_id", r.cellId)
                    // An explicit NULL keeps a missing coordinate distinct from 0.0, so the isNull
                    // checks in records and mergeForTarget give back null.
                    if (r.latitude != null) put("latitude", r.latitude) else putNull("latitude")
                    if (r.longitude != null) put("longitude", r.longitude) else putNull("longitude")
                }
                db.insert("cdr_records", null, v)
            }
            db.setTransactionSuccessful()
        } finally { db.endTransaction() }
        return fid
    }

    /**
     * A negative caseId, the default, lists every file; 0 or above lists only that case. Newest
     * files come first, and NULL text becomes "".
     */
    fun listFiles(caseId: Long = -1): List<CdrFileRow> {
        val out = ArrayList<CdrFileRow>()
        val w = if (caseId >= 0) "WHERE case_id = ?" else ""
        val args = if (caseId >= 0) arrayOf(caseId.toString()) else null
        readableDatabase.rawQuery("SELECT file_id, filename, operator, target_no, record_count, upload_time FROM cdr_files $w ORDER BY file_id DESC", args).use { c ->
            while (c.moveToNext()) out.add(CdrFileRow(c.getLong(0), c.getString(1) ?: "", c.getString(2) ?: "", c.getString(3) ?: "", c.getInt(4), c.getString(5) ?: ""))
        }
        return out
    }

    /**
     * Sorting is on the stored text, so the order is chronological only when date_time strings
     * sort lexically. Cursor columns 0 to 11 map by position onto the CdrRecord constructor.
     */
    fun records(fileId: Long): List<CdrRecord> {
        val out = ArrayList<CdrRecord>()
        readableDatabase.rawQuery("SELECT target_no, b_party_no, date_time, date, time, duration, call_type, imei, imsi, cell_id, latitude, longitude FROM cdr_records WHERE file_id=? ORDER BY date_time ASC, time ASC", arrayOf(fileId.toString())).use { c ->
            while (c.moveToNext()) out.add(CdrRecord(c.getString(0) ?: "", c.getString(1) ?: "", c.getString(2) ?: "", c.getString(3) ?: "", c.getString(4) ?: "", c.getInt(5), c.getString(6) ?: "", c.getString(7) ?: "", c.getString(8) ?: "", c.getString(9) ?: "", if (c.isNull(10)) null else c.getDouble(10), if (c.isNull(11)) null else c.getDouble(11)))
        }
        return out
    }

    /**
     * Records are deleted by file_id before the file row itself is removed.
     */
    fun deleteFile(fileId: Long) { writableDatabase.delete("cdr_records", "file_id=?", arrayOf(fileId.toString())); writableDatabase.delete("cdr_files", "file_id=?", arrayOf(fileId.toString())) }

    // Labels / watchlist
    fun setLabel(number: String, label: String) { if (number.isBlank()) return; writableDatabase.insertWithOnConflict("cdr_labels", null, ContentValues().apply { put("number", number); put("label", label) }, SQLiteDatabase.CONFLICT_REPLACE) }
    /**
     * setLabel replaces on conflict, so each number holds at most one label and the last one
     * written wins.
     */
    fun labels(): Map<String, String> { val m = HashMap<String, String>(); readableDatabase.rawQuery("SELECT number, label FROM cdr_labels", null).use { c -> while (c.moveToNext()) m[c.getString(0) ?: ""] = c.getString(1) ?: "" }; return m }
    /**
     * Blank numbers are ignored, and adding the same number again replaces its note.
     */
    fun addWatch(number: String, note: String) { if (number.isBlank()) return; writableDatabase.insertWithOnConflict("cdr_watch", null, ContentValues().apply { put("number", number); put("note", note) }, SQLiteDatabase.CONFLICT_REPLACE) }
    /**
     * Has no ORDER BY, so the order is whatever SQLite returns.
     */
    fun watchlist(): List<String> { val out = ArrayList<String>(); readableDatabase.rawQuery("SELECT number FROM cdr_watch", null).use { c -> while (c.moveToNext()) out.add(c.getString(0) ?: "") }; return out }

    // Cross search: number used as B-party or target across all files
    fun searchAll(number: String): List<String> {
        val out = ArrayList<String>()
        // Counts records per file where the number is on either side, with an exact text match.
        // For example, 4 rows as B-party and 2 as target in file 7 give a count of 6, and files
        // with the most matches come first.
        readableDatabase.rawQuery("SELECT f.filename, f.file_id, COUNT(*) FROM cdr_records r JOIN cdr_files f ON f.file_id=r.file_id WHERE r.b_party_no=? OR r.target_no=? GROUP BY f.file_id ORDER BY COUNT(*) DESC", arrayOf(number, number)).use { c ->
            while (c.moveToNext()) out.add("${c.getString(0)} (file#${c.getInt(1)}): ${c.getInt(2)} कॉल")
        }
        return out
    }

    // ---- Full-dataset helpers ----
    fun distinctNumbers(limit: Int = 300): List<String> {
        val out = ArrayList<String>()
        // Returns the most frequent B-party numbers across all files, skipping empty ones. The
        // limit is bound as a string parameter.
        readableDatabase.rawQuery("SELECT b_party_no FROM cdr_records WHERE b_party_no != '' GROUP BY b_party_no ORDER BY COUNT(*) DESC LIMIT ?", arrayOf(limit.toString())).use { c ->
            while (c.moveToNext()) out.add(c.getString(0) ?: "")
        }
        return out
    }
    /**
     * A number qualifies when it appears in at least minFiles distinct files. For example, rows in
     * files 1, 1 and 3 give fn = 2, which passes the default of 2. Ties are broken by total row
     * count.
     */
    fun commonAcrossFiles(minFiles: Int = 2, limit: Int = 50): List<String> {
        val out = ArrayList<String>()
        readableDatabase.rawQuery("SELECT b_party_no, COUNT(DISTINCT file_id) fn FROM cdr_records WHERE b_party_no != '' GROUP BY b_party_no HAVING fn >= CAST(? AS INTEGER) ORDER BY fn DESC, COUNT(*) DESC LIMIT ?", arrayOf(minFiles.toString(), limit.toString())).use { c ->
            while (c.moveToNext()) out.add("${c.getString(0)}  →  ${c.getInt(1)} फ़ाइलों में")
        }
        return out
    }
    /**
     * Runs one COUNT query per watchlist number, and leaves out numbers found in no file.
     */
    fun globalWatchHits(): List<String> {
        val out = ArrayList<String>()
        for (num in watchlist()) {
            readableDatabase.rawQuery("SELECT COUNT(DISTINCT file_id) FROM cdr_records WHERE b_party_no=? OR target_no=?", arrayOf(num, num)).use { c ->
                if (c.moveToFirst()) { val n = c.getInt(0); if (n > 0) out.add("$num  →  $n फ़ाइलों में") }
            }
        }
        return out
    }

    /**
     * Works like distinctNumbers but on target_no; the count column is only used for ordering.
     */
    fun distinctTargets(limit: Int = 100): List<String> {
        val out = ArrayList<String>()
        readableDatabase.rawQuery("SELECT target_no, COUNT(*) FROM cdr_records WHERE target_no != '' GROUP BY target_no ORDER BY COUNT(*) DESC LIMIT ?", arrayOf(limit.toString())).use { c ->
            while (c.moveToNext()) out.add(c.getString(0) ?: "")
        }
        return out
    }
    /**
     * Combines records for one target from every imported file into a single list, sorted and
     * mapped the same way as records.
     */
    fun mergeForTarget(target: String): List<CdrRecord> {
        val out = ArrayList<CdrRecord>()
        readableDatabase.rawQuery("SELECT target_no, b_party_no, date_time, date, time, duration, call_type, imei, imsi, cell_id, latitude, longitude FROM cdr_records WHERE target_no=? ORDER BY date_time ASC, time ASC", arrayOf(target)).use { c ->
            while (c.moveToNext()) out.add(CdrRecord(c.getString(0) ?: "", c.getString(1) ?: "", c.getString(2) ?: "", c.getString(3) ?: "", c.getString(4) ?: "", c.getInt(5), c.getString(6) ?: "", c.getString(7) ?: "", c.getString(8) ?: "", c.getString(9) ?: "", if (c.isNull(10)) null else c.getDouble(10), if (c.isNull(11)) null else c.getDouble(11)))
        }
        return out
    }

    /**
     * Treats rows as the same call when B-party, date_time and duration all match. A group is kept
     * only if it spans two or more distinct files, so repeats within one file do not count. At
     * most 30 results are returned.
     */
    fun duplicatesAcrossFiles(): List<String> {
        val out = ArrayList<String>()
        readableDatabase.rawQuery("SELECT b_party_no, date_time, COUNT(DISTINCT file_id) fn FROM cdr_records WHERE date_time != '' GROUP BY b_party_no, date_time, duration HAVING fn >= 2 ORDER BY fn DESC LIMIT 30", null).use { c ->
            while (c.moveToNext()) out.add("${c.getString(0)} @ ${c.getString(1)} → ${c.getInt(2)} फ़ाइलों में")
        }
        return out
    }
    /**
     * Finds contacts shared by several targets. For example, a B-party called by targets X and Y
     * gets tn = 2.
     */
    fun commonContactsAcrossTargets(minTargets: Int = 2, limit: Int = 40): List<String> {
        val out = ArrayList<String>()
        readableDatabase.rawQuery("SELECT b_party_no, COUNT(DISTINCT target_no) tn FROM cdr_records WHERE b_party_no != '' GROUP BY b_party_no HAVING tn >= CAST(? AS INTEGER) ORDER BY tn DESC, COUNT(*) DESC LIMIT ?", arrayOf(minTargets.toString(), limit.toString())).use { c ->
            while (c.moveToNext()) out.add("${c.getString(0)} → ${c.getInt(1)} targets")
        }
        return out
    }
    /**
     * INTERSECT yields distinct B-parties seen with both targets, and the LIMIT applies to the
     * combined result.
     */
    fun targetsOverlap(a: String, b: String): List<String> {
        val out = ArrayList<String>()
        readableDatabase.rawQuery("SELECT b_party_no FROM cdr_records WHERE target_no=? INTERSECT SELECT b_party_no FROM cdr_records WHERE target_no=? LIMIT 40", arrayOf(a, b)).use { c ->
            while (c.moveToNext()) out.add(c.getString(0) ?: "")
        }
        return out
    }

    // Notes
    fun addNote(number: String, note: String) { writableDatabase.insert("cdr_notes", null, ContentValues().apply { put("number", number); put("note", note) }) }
    /**
     * Returns the 50 newest notes as "number: note"; several notes per number are allowed because
     * id is the key.
     */
    fun notes(): List<String> { val out = ArrayList<String>(); readableDatabase.rawQuery("SELECT number, note FROM cdr_notes ORDER BY id DESC LIMIT 50", null).use { c -> while (c.moveToNext()) out.add("${c.getString(0)}: ${c.getString(1)}") }; return out }

    // Cases
    fun addCase(name: String): Long = writableDatabase.insert("cdr_cases", null, ContentValues().apply { put("name", name); put("created_at", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())) })
    /**
     * Newest first; the ids returned are the caseId values accepted by addFile and listFiles.
     */
    fun listCases(): List<Pair<Long, String>> { val out = ArrayList<Pair<Long, String>>(); readableDatabase.rawQuery("SELECT id, name FROM cdr_cases ORDER BY id DESC", null).use { c -> while (c.moveToNext()) out.add(c.getLong(0) to (c.getString(1) ?: "")) }; return out }

    // Favorites
    fun addFav(number: String) { if (number.isBlank()) return; writableDatabase.insertWithOnConflict("cdr_fav", null, ContentValues().apply { put("number", number) }, SQLiteDatabase.CONFLICT_REPLACE) }
    /**
     * Deletes by exact number, and does nothing if the number is absent.
     */
    fun removeFav(number: String) { writableDatabase.delete("cdr_fav", "number=?", arrayOf(number)) }
    /**
     * Returns the stored favourite numbers, in no set order.
     */
    fun listFav(): List<String> { val out = ArrayList<String>(); readableDatabase.rawQuery("SELECT number FROM cdr_fav", null).use { c -> while (c.moveToNext()) out.add(c.getString(0) ?: "") }; return out }

    // Whether a file with the same name and record count is already stored
    fun fileExists(filename: String, recordCount: Int): Boolean { readableDatabase.rawQuery("SELECT 1 FROM cdr_files WHERE filename=? AND record_count=? LIMIT 1", arrayOf(filename, recordCount.toString())).use { return it.moveToFirst() } }

    // Record-level notes
    fun addRNote(fileId: Long, bparty: String, dateTime: String, note: String) { writableDatabase.insert("cdr_rnotes", null, ContentValues().apply { put("file_id", fileId); put("bparty", bparty); put("date_time", dateTime); put("note", note) }) }
    /**
     * Pairs each row id with its display text so the caller can pass the id to removeRNote.
     */
    fun listRNotes(): List<Pair<Long, String>> { val out = ArrayList<Pair<Long, String>>(); readableDatabase.rawQuery("SELECT id, bparty, date_time, note FROM cdr_rnotes ORDER BY id DESC LIMIT 100", null).use { c -> while (c.moveToNext()) out.add(c.getLong(0) to "${c.getString(1)} @ ${c.getString(2)} — ${c.getString(3)}") }; return out }
    /**
     * Removes a single record note by its row id.
     */
    fun removeRNote(id: Long) { writableDatabase.delete("cdr_rnotes", "id=?", arrayOf(id.toString())) }

    // Case-level summary
    fun caseSummaries(): List<String> {
        val out = ArrayList<String>()
        // Case 0 has no cdr_cases row, since AUTOINCREMENT ids start at 1, so it is named here in
        // advance.
        val names = HashMap<Long, String>(); names[0] = "Default"
        readableDatabase.rawQuery("SELECT id, name FROM cdr_cases", null).use { c -> while (c.moveToNext()) names[c.getLong(0)] = c.getString(1) ?: "" }
        // Gives one row per case_id present in cdr_files, so cases with no files do not appear.
        readableDatabase.rawQuery("SELECT case_id, COUNT(*), SUM(record_count) FROM cdr_files GROUP BY case_id", null).use { c ->
            while (c.moveToNext()) {
                // A case_id with no matching case name falls back to a numbered label.
                val cid = c.getLong(0); val nm = names[cid] ?: "केस #$cid"
                // The record total is the sum of the stored record_count values, not a live count
                // of cdr_records.
                out.add("$nm → ${c.getInt(1)} फ़ाइलें, ${c.getInt(2)} रिकॉर्ड")
            }
        }
        // Adds a single placeholder line when no files exist.
        if (out.isEmpty()) out.add("कोई फ़ाइल नहीं")
        return out
    }
    /**
     * Raising this number causes onUpgrade, and so createExtra, to run on existing databases.
     */
    companion object { private const val DB_VER = 6 }
}
