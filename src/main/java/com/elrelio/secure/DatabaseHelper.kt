/*
 * Looks up a mobile number in read-only SQLite files kept under the app's files directory.
 * Prefixes of the number pick both the database file and the table inside it, so each lookup opens
 * one file and queries one table. A missing file, a missing table, an unmatched number or a SQLite
 * error all give null.
 */
package com.elrelio.secure

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import org.json.JSONObject
import java.io.File

class DatabaseHelper(private val context: Context) {

    /**
     * Returns the directory where local database files are stored.
     */
    fun getLocalDatabaseDir(): File {
        val dir = File(context.filesDir, "databases")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /**
     * Searches the local database files for a mobile number.
     * @param mobileNo The full 10-digit mobile number to search for.
     * @return A JSONObject containing the record if found, null otherwise.
     */
    fun searchLocalDatabase(mobileNo: String): JSONObject? {
        if (mobileNo.length != 10) return null

        // For example, 9876543210 opens db_987.sqlite and reads table_654. The length check above
        // keeps both substring calls in range.
        val dbPart = mobileNo.substring(0, 3)
        val tablePart = mobileNo.substring(3, 6)

        val dbName = "db_$dbPart.sqlite"
        val tableName = "table_$tablePart"

        val dbFile = File(getLocalDatabaseDir(), dbName)
        if (!dbFile.exists()) return null

        var db: SQLiteDatabase? = null
        try {
            db = SQLiteDatabase.openDatabase(dbFile.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
            
            // Check if table exists
            val tableCheckCursor = db.rawQuery("SELECT count(name) FROM sqlite_master WHERE type='table' AND name=?", arrayOf(tableName))
            var tableExists = false
            if (tableCheckCursor.moveToFirst()) {
                tableExists = tableCheckCursor.getInt(0) > 0
            }
            tableCheckCursor.close()

            if (!tableExists) return null

            // The table name is put into the SQL text because identifiers cannot be bound as
            // parameters; the existence check above makes sure it names a real table. Only the
            // first matching row is returned.
            val cursor = db.rawQuery("SELECT * FROM $tableName WHERE Mobile_No = ?", arrayOf(mobileNo))
            if (cursor.moveToFirst()) {
                val resultJson = JSONObject()
                val columnCount = cursor.columnCount
                for (i in 0 until columnCount) {
                    val columnName = cursor.getColumnName(i)
                    val value = cursor.getString(i)
                    // Every column is read as a string and SQL NULLs become empty strings, so the
                    // JSON holds only string values.
                    resultJson.put(columnName, value ?: "")
                }
                cursor.close()
                return resultJson
            }
            cursor.close()
        } catch (e: SQLiteException) {
            // SQLite errors are printed and fall through to the null return, while the finally
            // block closes the database on every path.
            e.printStackTrace()
        } finally {
            db?.close()
        }

        return null
    }
}
