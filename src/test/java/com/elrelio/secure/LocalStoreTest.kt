/*
 * Runs CdrDatabase, AliasStore, ErrorLog, Prefs, MaskUtil and SecurityHelper against the
 * Robolectric application context and checks the rules each keeps. The database test adds one file
 * to a named case and one file without a case. Contact A and one call time are shared by both
 * files, so each cross-file query has exactly one hit to find.
 */
package com.elrelio.secure

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalStoreTest {
    private val app = RuntimeEnvironment.getApplication()
    private val T1 = "9876543210"; private val T2 = "9876500000"; private val A = "9000000001"; private val B = "9000000002"; private val C = "9000000003"

    /**
     * Every record is a 60-second OUT call with empty device fields and no coordinates.
     */
    private fun rec(t: String, b: String, dt: String) = CdrRecord(t, b, dt, dt.take(10), dt.drop(11), 60, "OUT", "", "", "", null, null)

    @Test
    fun databaseStoresFilesCasesAndAnswersCrossFileQueries() {
        val db = CdrDatabase(app)
        val caseId = db.addCase("FIR-123/2026")
        // f1 has no case, so it is counted under Default; its records are inserted out of time
        // order.
        val f1 = db.addFile(CdrParseResult("one.csv", "Airtel", T1, listOf(rec(T1, B, "2026-01-02 09:00:00"), rec(T1, A, "2026-01-01 10:00:00"))))
        val f2 = db.addFile(CdrParseResult("two.csv", "Jio", T2, listOf(rec(T2, A, "2026-01-01 10:00:00"), rec(T2, C, "2026-01-03 11:00:00"))), caseId)

        assertEquals(listOf(caseId to "FIR-123/2026"), db.listCases())
        // Files are listed newest first.
        assertEquals(listOf(f2, f1), db.listFiles().map { it.fileId })
        assertEquals(listOf(CdrFileRow(f2, "two.csv", "Jio", T2, 2, db.listFiles(caseId)[0].uploadTime)), db.listFiles(caseId))
        // Records come back sorted by date-time, so B's later call follows A's.
        assertEquals(listOf(A, B), db.records(f1).map { it.bPartyNo })
        assertEquals(listOf("Default → 1 फ़ाइलें, 2 रिकॉर्ड", "FIR-123/2026 → 1 फ़ाइलें, 2 रिकॉर्ड"), db.caseSummaries().sorted())

        assertEquals(listOf("$A  →  2 फ़ाइलों में"), db.commonAcrossFiles())
        assertEquals(listOf("$A → 2 targets"), db.commonContactsAcrossTargets())
        assertEquals(listOf(A), db.targetsOverlap(T1, T2))
        // A is called at the same moment from both files, which makes it a duplicate.
        assertEquals(listOf("$A @ 2026-01-01 10:00:00 → 2 फ़ाइलों में"), db.duplicatesAcrossFiles())
        assertEquals(2, db.searchAll(A).size)
        // mergeForTarget returns T1's calls oldest first.
        assertEquals(listOf(B, A), db.mergeForTarget(T1).map { it.bPartyNo }.reversed())
        db.addWatch(C, "suspect"); db.addWatch(T1, "")
        // Watch hits match the target number as well as B-party numbers, and an empty note is
        // accepted.
        assertEquals(listOf("$C  →  1 फ़ाइलों में", "$T1  →  1 फ़ाइलों में"), db.globalWatchHits().sorted())

        db.addRNote(f1, B, "2026-01-02 09:00:00", "मिलने की बात")
        assertEquals("$B @ 2026-01-02 09:00:00 — मिलने की बात", db.listRNotes().single().second)
        // An empty number is not stored, and removing a number that was never added changes
        // nothing.
        db.addFav(A); db.addFav(""); db.removeFav(B)
        assertEquals(listOf(A), db.listFav())

        // A file is matched by name and record count, and deleting it also removes its records.
        assertTrue(db.fileExists("one.csv", 2))
        db.deleteFile(f1)
        assertFalse(db.fileExists("one.csv", 2))
        assertEquals(emptyList<CdrRecord>(), db.records(f1))
    }

    @Test
    fun aliasStoreMapsNumbersToNames() {
        // A later pair for the same number replaces the earlier name. Pairs with an empty number
        // or an empty name are skipped.
        AliasStore.addMany(app, listOf(A to "Ravi", B to "", "" to "Nobody", A to "Ravi Kumar", C to "Sunita"))
        assertEquals("Ravi Kumar", AliasStore.nameOf(app, A))
        assertEquals(null, AliasStore.nameOf(app, B))
        assertEquals(mapOf(A to "Ravi Kumar", C to "Sunita"), AliasStore.all(app))
        AliasStore.clear(app)
        assertEquals(emptyMap<String, String>(), AliasStore.all(app))
    }

    @Test
    fun errorLogPrefsMaskAndPinKeepTheirRules() {
        ErrorLog.append(app, "UPLOAD", IllegalStateException("disk full"))
        ErrorLog.append(app, "PARSE", null)
        val log = ErrorLog.read(app)
        // With an exception the entry holds the tag, the message and stack lines; with null it
        // holds the word null.
        assertTrue(log.contains("[UPLOAD] disk full\n   at ") && log.contains("[PARSE] null\n"))
        ErrorLog.clear(app)
        assertEquals("(कोई लॉग नहीं)", ErrorLog.read(app))

        // The defaults are hi and dark mode, and a language code such as fr is ignored.
        assertEquals("hi" to true, Prefs.getLang(app) to Prefs.isDark(app))
        Prefs.setLang(app, "fr"); assertEquals("hi", Prefs.getLang(app))
        Prefs.setLang(app, "en"); Prefs.setDark(app, false)
        assertEquals("en" to false, Prefs.getLang(app) to Prefs.isDark(app))

        assertEquals("+91 98765-43210", MaskUtil.show(app, "+91 98765-43210"))
        MaskUtil.set(app, true)
        // With masking on, the twelve digits of the first number keep their first five and the
        // rest shows as five X. A five-digit number and plain text pass unchanged.
        assertEquals(listOf("91987XXXXX", "12345", "Ravi"), listOf("+91 98765-43210", "12345", "Ravi").map { MaskUtil.show(app, it) })

        // With no PIN set, even an empty entry fails.
        assertFalse(SecurityHelper.isPinSet(app) || SecurityHelper.verify(app, ""))
        SecurityHelper.setPin(app, "4321")
        assertTrue(SecurityHelper.isPinSet(app) && SecurityHelper.verify(app, "4321"))
        assertFalse(SecurityHelper.verify(app, "1234"))
        SecurityHelper.clearPin(app)
        assertFalse(SecurityHelper.verify(app, "4321"))
    }
}
