/*
 * Checks the screens that need little or no network. These are the splash timing, MainActivity's
 * redirect without credentials and its tab frames, the portal link, and the offline SQLite search.
 * They also include the record grid with its filters, notes and CSV export, and the help screen's
 * log actions. main() builds MainActivity with the MOBILE_NO and API_TOKEN extras; without them
 * the activity returns to login at once.
 */
package com.elrelio.secure

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.database.sqlite.SQLiteDatabase
import android.view.View
import androidx.core.content.FileProvider
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @Test
    fun splashOpensLoginAfterThreeSeconds() {
        val start = SystemClock.uptimeMillis()
        // setup() itself plays the logo animation's frames, so the wait is measured from the start.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.findViewById<View>(R.id.ivSplashLogo).animation != null)
        // Idles until 2,900 ms after start, when login must not have opened yet. Another 200 ms,
        // reaching 3,100 ms, must open it, so the delay lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 2900 - SystemClock.uptimeMillis()))
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun mainWithoutCredentialsReturnsToLogin() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun mainTabsSwitchFramesAndLogoutReturnsToLogin() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("MOBILE_NO", "9876543210").putExtra("API_TOKEN", "t")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val b = main.binding
        // The SDR frame is shown at start, and each tab click shows its own frame and hides the
        // previous one.
        assertEquals(View.VISIBLE, b.layoutSdrFrame.visibility)
        b.navCdr.performClick()
        assertEquals(View.VISIBLE, b.layoutCdrFrame.visibility)
        assertEquals(View.GONE, b.layoutSdrFrame.visibility)
        b.navIpdr.performClick()
        assertEquals(View.VISIBLE, b.layoutIpdrFrame.visibility)
        b.navFinance.performClick()
        assertEquals(View.VISIBLE, b.layoutFinanceFrame.visibility)
        assertEquals(View.GONE, b.layoutIpdrFrame.visibility)

        b.ivLogout.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(main.isFinishing)
    }

    private fun main() = Robolectric.buildActivity(MainActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("MOBILE_NO", "9876543210").putExtra("API_TOKEN", "t"))
        .setup().get()

    @Test
    fun portalButtonOpensThePortalInABrowser() {
        val main = main()
        main.binding.btnPortalUpload.performClick()
        val view = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://portal.example/sdr/", view.dataString)
    }

    @Test
    fun offlineSearchReadsTheImportedShard() {
        StandIn.resetFileProvider()
        val main = main()
        val b = main.binding
        // Builds a content URI through the app's FileProvider for a file in the cache directory,
        // as a picker would return.
        fun shared(name: String) = FileProvider.getUriForFile(main, "com.elrelio.secure.fileprovider", java.io.File(main.cacheDir, name))
        java.io.File(main.cacheDir, "notes.txt").writeText("x")
        StandIn.pick(main, b.btnUploadDb, shared("notes.txt"))
        // A non-SQLite file is refused with a toast.
        assertEquals("कृपया केवल SQLite (.sqlite) डेटाबेस फाइल अपलोड करें।", ShadowToast.getTextOfLatestToast())

        // Creates a small database whose file, table and column names are the ones the offline
        // search is expected to read, with one subscriber row.
        SQLiteDatabase.openOrCreateDatabase(java.io.File(main.cacheDir, "db_987.sqlite"), null).use {
            it.execSQL("CREATE TABLE table_654(Mobile_No TEXT, Suscriber_Name TEXT)")
            it.execSQL("INSERT INTO table_654 VALUES('9876543210', 'Ravi Kumar')")
        }
        StandIn.pick(main, b.btnUploadDb, shared("db_987.sqlite"))
        assertEquals("डेटाबेस db_987.sqlite सफलतापूर्वक सेव हो गया!", ShadowToast.getTextOfLatestToast())
        // The picked database is copied into the databases folder under filesDir.
        assertTrue(java.io.File(main.filesDir, "databases/db_987.sqlite").exists())

        // With offline mode on, the search reads the imported database, and a number not in it
        // shows the local not-found text.
        b.switchOfflineMode.isChecked = true
        b.etSdrQuery.setText("9876543210")
        b.btnSdrSearch.performClick()
        assertEquals("ग्राहक का नाम: Ravi Kumar", b.tvResName.text.toString())
        assertEquals(View.VISIBLE, b.cardSdrDetails.visibility)
        b.etSdrQuery.setText("9876599999")
        b.btnSdrSearch.performClick()
        assertEquals("लोकल डेटाबेस में कोई रिकॉर्ड नहीं मिला।", b.tvSdrPlaceholder.text.toString())
    }

    private fun rec(b: String, date: String, type: String) =
        CdrRecord("9876543210", b, "$date 10:00:00", date, "10:00:00", 60, type, "", "", "", null, null)

    @Test
    fun gridFiltersNotesAndExportsTheStoredRecords() {
        val app = RuntimeEnvironment.getApplication()
        // Stores three records for one target: two to 0001 (IN and OUT in different months) and
        // one OUT to 0002.
        val fileId = CdrDatabase(app).addFile(CdrParseResult("a.csv", "Airtel", "9876543210", listOf(
            rec("9000000001", "2026-01-01", "IN"), rec("9000000002", "2026-01-05", "OUT"),
            rec("9000000001", "2026-02-01", "OUT"))))
        val intent = Intent(app, CdrGridActivity::class.java).putExtra("fileId", fileId)
        val grid = Robolectric.buildActivity(CdrGridActivity::class.java, intent).setup().get()
        val b = grid.findViewById<RecyclerView>(R.id.rvGrid)
        val count = grid.findViewById<TextView>(R.id.tvGCount)
        assertEquals(3, b.adapter!!.itemCount)
        assertEquals("दिख रहे: 3 / 3", count.text.toString())

        // The number text matches any part of the B number, and the type match ignores case, which
        // leaves only the OUT call to 0001.
        grid.findViewById<EditText>(R.id.etGN).setText("0001")
        grid.findViewById<EditText>(R.id.etGType).setText("out")
        grid.findViewById<View>(R.id.btnGApply).performClick()
        assertEquals("दिख रहे: 1 / 3", count.text.toString())

        grid.findViewById<EditText>(R.id.etGN).setText("")
        grid.findViewById<EditText>(R.id.etGType).setText("")
        // Clearing the number and type and setting a range inside the first month keeps only the
        // call to 0002 on the fifth.
        grid.findViewById<EditText>(R.id.etGFrom).setText("2026-01-02")
        grid.findViewById<EditText>(R.id.etGTo).setText("2026-01-31")
        grid.findViewById<View>(R.id.btnGApply).performClick()
        assertEquals(1, b.adapter!!.itemCount)
        // Measuring and laying out the RecyclerView makes it create its row views, so the first
        // row can be read and clicked.
        b.measure(0, 0); b.layout(0, 0, 1000, 1000)
        val row = b.getChildAt(0) as TextView
        assertTrue(row.text.contains("9000000002"))

        // Clicking a row opens a note dialog, and saving stores a note keyed to that row's number
        // and time.
        row.performClick()
        val note = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        StandIn.edits(note.window!!.decorView).single().setText("मिलने की बात")
        note.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs pending main-looper work before the note is read back.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("9000000002 @ 2026-01-05 10:00:00 — मिलने की बात", CdrDatabase(app).listRNotes().first().second)

        StandIn.resetFileProvider()
        // Export writes only the filtered row and shares the CSV through a chooser, so the send
        // intent is read from EXTRA_INTENT.
        grid.findViewById<View>(R.id.btnGExport).performClick()
        val send = shadowOf(grid).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/csv", send.type)
        val csv = java.io.File(grid.cacheDir, send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!.lastPathSegment!!)
        // An empty IMEI, IMSI and cell ID and null coordinates all become empty fields.
        assertEquals(listOf("Target No,B Party No,Date Time,Date,Time,Duration,Call Type,IMEI,IMSI,Cell ID,Latitude,Longitude",
            "9876543210,9000000002,2026-01-05 10:00:00,2026-01-05,10:00:00,60,OUT,,,,,"), csv.readLines())
    }

    @Test
    fun helpShowsTextSharesAndClearsTheLog() {
        val help = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        // The help text names the four supported delimiters.
        assertTrue(help.findViewById<TextView>(R.id.tvHelp).text.contains("comma/tab/semicolon/pipe"))
        ErrorLog.append(help, "T", RuntimeException("boom"))
        assertTrue(ErrorLog.read(help).contains("boom"))
        StandIn.resetFileProvider()
        // Sharing the log copies it to a cache file sent through a chooser; the clear button then
        // empties the log.
        help.findViewById<View>(R.id.btnHelpLog).performClick()
        val send = shadowOf(help).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val shared = java.io.File(help.cacheDir, send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!.lastPathSegment!!)
        assertTrue(shared.readText().contains("[T] boom"))
        help.findViewById<View>(R.id.btnHelpClearLog).performClick()
        assertEquals("(कोई लॉग नहीं)", ErrorLog.read(help))
    }
}
