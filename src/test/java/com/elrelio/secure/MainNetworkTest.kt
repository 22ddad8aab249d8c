/*
 * Exercises MainActivity's network-backed features: SDR search, CDR, IPDR and statement uploads,
 * the dialogs built from an uploaded CDR, and the requisition and legal report forms. Replies come
 * from StandInServer, and sample files are picked through StandIn.pick. Results arrive
 * asynchronously, so each test waits on a visible effect, such as a shown card, an enabled button
 * or a dialog with the expected title, before asserting. Most dialog tests call uploadCdr first,
 * because the CDR-based dialogs use its loaded data.
 */
package com.elrelio.secure

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.ShadowPdfDocument
import stubs.StandInServer
import com.elrelio.secure.StandIn.pick
import com.elrelio.secure.StandIn.texts
import com.elrelio.secure.StandIn.uri
import com.elrelio.secure.StandIn.waitUntil

@RunWith(RobolectricTestRunner::class)
class MainNetworkTest {
    private val main = StandIn.main()
    private val b = main.binding

    /**
     * Uploads the sample CDR and waits until the results layout is shown, which marks the
     * dashboard as filled.
     */
    private fun uploadCdr() {
        b.navCdr.performClick()   // the map fits its track only on the visible tab
        pick(main, b.btnUploadCdr, uri("sample_cdr.csv"))
        waitUntil { b.layoutCdrResults.visibility == View.VISIBLE }
    }

    /**
     * Waits for an alert dialog with this title, then joins its message, its list items one per
     * line and the text of any custom view. One string therefore covers all three dialog styles.
     */
    private fun latestDialogText(title: String): String {
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title == title } == true }
        val d = ShadowAlertDialog.getLatestAlertDialog()
        val items = d.listView?.adapter?.let { a -> (0 until a.count).joinToString("\n") { a.getItem(it).toString() } }
        return (shadowOf(d).message ?: "").toString() + (items ?: "") + (shadowOf(d).view?.let { texts(it) } ?: "")
    }

    /** Fills the open form dialog's fields in order, generates, and returns the report's WebView. */
    private fun submitForm(vararg values: String): WebView {
        val form = ShadowAlertDialog.getLatestAlertDialog()
        val fields = StandIn.edits(shadowOf(form).view)
        values.forEachIndexed { i, v -> fields[i].setText(v) }
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<WebView>(R.id.dialogWebView) != null }
        return ShadowDialog.getLatestDialog().findViewById(R.id.dialogWebView)
    }

    @Test
    fun sdrSearchShowsSubscriberOrTheServersMessage() {
        b.etSdrQuery.setText("98765")
        b.btnSdrSearch.performClick()
        // A number that is not ten digits is refused with a toast.
        assertEquals("कृपया 10-अंकीय मोबाइल नंबर प्रदान करें।", ShadowToast.getTextOfLatestToast())

        b.etSdrQuery.setText("9876543210")
        b.btnSdrSearch.performClick()
        waitUntil { b.cardSdrDetails.visibility == View.VISIBLE }
        assertEquals("ग्राहक का नाम: Ravi Kumar", b.tvResName.text.toString())
        assertEquals("विक्रेता का नाम: Sharma Mobiles", b.tvResSellerName.text.toString())

        b.etSdrQuery.setText("9999999999")
        b.btnSdrSearch.performClick()
        // The button is enabled again when the request finishes, which is the wait condition for
        // the not-found reply.
        waitUntil { b.btnSdrSearch.isEnabled }
        // The server's not-found message is shown in the placeholder, and the details card stays
        // hidden.
        assertEquals("रिकॉर्ड नहीं मिला: 9999999999", b.tvSdrPlaceholder.text.toString())
        assertEquals(View.GONE, b.cardSdrDetails.visibility)
    }

    @Test
    fun cdrUploadToastsLogsAndFillsTheDashboard() {
        uploadCdr()
        assertTrue(ShadowToast.showedToast("अपलोड सफल! डेटा लोड हो रहा है..."))
        assertEquals("Target No: 9876543210", b.tvCdrTarget.text.toString())
        assertEquals("Total Calls: 10", b.tvCdrCalls.text.toString())
        assertEquals("Incoming: 4 | Outgoing: 6", b.tvCdrInOut.text.toString())
        assertEquals("Date: 2026-01-01 to 2026-01-03", b.tvCdrDates.text.toString())
        // Contacts are listed with their call count and summed seconds, the highest first.
        assertTrue(texts(b.llCdrContactsContainer).startsWith("📞 9123456780 : 6 Calls (590 sec)"))
        assertEquals("3", b.tvNightCalls.text.toString())
        assertEquals("10:00\n(2 Calls)", b.tvPeakHours.text.toString())
        assertEquals("2", b.tvImeiSwapping.text.toString())
        assertEquals(View.VISIBLE, b.mapTrajectory.visibility)
        // The seek bar's max is one less than its number of points, so the timeline holds nine
        // points.
        assertEquals(9, b.seekBarTimeline.max + 1)
        // The upload log names temp_upload, not the picked file's name.
        waitUntil { StandInServer.logs.any { it.action == "UPLOAD" && it.details == "Uploaded cdr file: temp_upload" } }

        // Playing advances the timeline by one point, and that point's time is then shown.
        b.btnPlayPause.performClick()
        waitUntil { b.seekBarTimeline.progress == 1 }
        assertEquals("09:40:10", b.tvTimelineTime.text.toString())

        b.cardImeiSwapping.performClick()
        assertTrue(latestDialogText("📱 IMEI स्वैपिंग (2)").contains("• 356789098765432"))
        b.cardNightCalls.performClick()
        assertTrue(latestDialogText("🌙 रात के कॉल्स").contains("01:00 AM"))
    }

    @Test
    fun rejectedUploadShowsTheFailureToast() {
        // An empty file is sent, and the server's error text is shown; the results layout never
        // appears.
        val empty = java.io.File(main.cacheDir, "empty.csv").apply { writeText("") }
        pick(main, b.btnUploadCdr, android.net.Uri.fromFile(empty))
        waitUntil { ShadowToast.showedToast("अपलोड विफल: Server Error") }
        assertEquals(View.GONE, b.layoutCdrResults.visibility)
    }

    @Test
    fun ipdrAndFinanceUploadsFillTheirCards() {
        pick(main, b.btnUploadIpdr, uri("sample_ipdr.csv"))
        waitUntil { b.cardIpdrSummary.visibility == View.VISIBLE }
        assertEquals("IP Address: 10.45.12.7", b.tvIpdrIp.text.toString())
        assertEquals("Total Sessions: 3", b.tvIpdrSessions.text.toString())
        assertEquals("Data Vol: 70.0 MB", b.tvIpdrData.text.toString())

        pick(main, b.btnUploadFinance, uri("sample_statement.csv"))
        waitUntil { b.cardFinanceSummary.visibility == View.VISIBLE }
        assertEquals("Account: 12345678901", b.tvFinAccount.text.toString())
        assertEquals("Net Flow: ₹33000.0", b.tvFinNetFlow.text.toString())
        assertEquals("Closing Bal: ₹43000.0", b.tvFinClosingBal.text.toString())
    }

    @Test
    fun linkAnalyzerAndCompareShowTheirDialogs() {
        uploadCdr()
        b.btnLinkAnalyzer.performClick()
        // The link analyzer lists contacts by call count, the highest first.
        assertTrue(latestDialogText("Link Analyzer (Top 30)").startsWith("📞 9123456780 - 6 Calls\n📞 9234567890 - 2 Calls"))

        // Comparing with a tower dump lists only numbers present in both, so a number found only
        // in the dump is absent.
        pick(main, b.btnCompareCdr, uri("dump_tower1.csv"))
        val common = latestDialogText("Common Number Finder")
        assertTrue(common.contains("9123456780\n9876543210"))
        assertTrue(!common.contains("9988776655"))
    }

    @Test
    @Config(shadows = [ShadowPdfDocument::class])
    fun requisitionShowsTheServersReportAndSharesItAsPdf() {
        uploadCdr()
        b.btnCdrRequisition.performClick()
        // The five values fill the form's edit fields in order, and the last is left empty.
        val web = submitForm("Amit Kumar", "Kotwali", "125/2026", "302 IPC", "")
        val dialog = ShadowDialog.getLatestDialog()
        val html = shadowOf(web).lastLoadDataWithBaseURL.data
        // The report HTML loaded into the WebView carries the form values and the CDR target in
        // bold.
        assertTrue(html.contains("CDR Requisition") && html.contains("Amit Kumar") && html.contains("<b>9876543210</b>"))

        while (shadowOf(main).nextStartedActivity != null) Unit   // the file picker's
        StandIn.resetFileProvider()
        dialog.findViewById<View>(R.id.btnSharePdf).performClick()
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        // The share is sent as a chooser, so the actual send intent is read from its EXTRA_INTENT.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", share.type)
        val pdf = share.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        assertEquals("com.elrelio.secure.fileprovider", pdf.authority)
        // The PDF is written under reports in the external files directory and shared through the
        // app's FileProvider authority.
        val file = java.io.File(main.getExternalFilesDir(null), "reports/" + pdf.lastPathSegment)
        // With ShadowPdfDocument set by the Config annotation, the file is checked for a PDF
        // header and a single page.
        assertTrue(file.readText().startsWith("%PDF-1.4") && file.readText().contains("/Count 1"))
    }

    @Test
    fun legalReportShowsTheServersReport() {
        uploadCdr()
        b.btnLegalReport.performClick()
        val html = shadowOf(submitForm("Amit Kumar", "Kotwali", "125/2026", "Met the contact at night")).lastLoadDataWithBaseURL.data
        // The report summarises the uploaded CDR's counts and includes the typed narrative.
        assertTrue(html.contains("10 calls, 4 incoming, 6 outgoing") && html.contains("Met the contact at night"))
    }

    @Test
    fun shadowTrackerListsNumbersInEveryDump() {
        uploadCdr()
        pick(main, b.btnShadowTracker, uri("dump_tower1.csv"), uri("dump_tower2.csv"))
        // Only numbers found in both dumps are listed, each with a 100% match.
        assertEquals("📞 9988776655 (Match: 100.0%)\n📞 9876543210 (Match: 100.0%)", latestDialogText("🕵️ संभावित शैडो नंबर्स"))
    }

    @Test
    fun dumpAnalysisShowsTheSummaryFromBothButtons() {
        pick(main, b.btnDumpAnalysis, uri("dump_tower1.csv"), uri("dump_tower2.csv"))
        val plain = latestDialogText("🗼 Dump Analysis")
        // Without an uploaded CDR, the summary has no CDR match section.
        assertTrue(plain.contains("डंप फाइलें: 2\nकुल रिकॉर्ड: 8\nअद्वितीय नंबर: 5"))
        assertTrue(!plain.contains("CDR से मैच"))

        uploadCdr()
        // Clears the earlier dialog, which has the same title, so latestDialogText waits for the
        // new one.
        ShadowAlertDialog.reset()
        pick(main, b.btnDumpAnalysisModule, uri("dump_tower1.csv"), uri("dump_tower2.csv"))
        val matched = latestDialogText("🗼 Dump Analysis")
        // With the CDR loaded, dump numbers are tagged as target or contact together with their
        // CDR call counts.
        assertTrue(matched.contains("• 9876543210  [TARGET]  कॉल्स: 10"))
        assertTrue(matched.contains("• 9123456780  [CONTACT]  कॉल्स: 6"))
    }

    @Test
    fun analyzeCdrReturnsTheServersSummary() {
        var data: org.json.JSONObject? = null
        // Calls NetworkClient directly with the sample CSV's text and a token from StandIn.token;
        // the callback's second argument is the JSON summary.
        NetworkClient.analyzeCdr(java.io.File("stubs/sample_cdr.csv").readText(), "9000000009", StandIn.token("9000000009")) { _, d, _ -> data = d }
        waitUntil { data != null }
        assertEquals(10, data!!.getInt("total_calls"))
        assertEquals("9876543210", data!!.getString("target_no"))
    }
}
