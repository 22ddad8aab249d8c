/*
 * Writes call records as a CSV file in the cache directory: one fixed twelve-column header, then
 * one row per CdrRecord, each field passed through csv. An existing file of the same name is
 * overwritten, and the file is returned.
 */
package com.elrelio.secure

import android.content.Context
import java.io.File

/** Writes call records as CSV into the cache folder, which the FileProvider shares. */
object CdrExporter {
    private fun csv(v: Any?): String {
        val s = v?.toString() ?: ""
        // For example a"b becomes "a""b", and null gives an empty field.
        return if (s.any { it == ',' || it == '"' || it == '\n' || it == '\r' }) "\"" + s.replace("\"", "\"\"") + "\"" else s
    }

    fun exportCsv(context: Context, records: List<CdrRecord>, fileName: String): File {
        val file = File(context.cacheDir, fileName)
        file.bufferedWriter().use { w ->
            w.write("Target No,B Party No,Date Time,Date,Time,Duration,Call Type,IMEI,IMSI,Cell ID,Latitude,Longitude\n")
            for (r in records) {
                w.write(listOf(r.targetNo, r.bPartyNo, r.dateTime, r.date, r.time, r.duration, r.callType,
                    r.imei, r.imsi, r.cellId, r.latitude, r.longitude).joinToString(",") { csv(it) })
                w.write("\n")
            }
        }
        return file
    }
}
