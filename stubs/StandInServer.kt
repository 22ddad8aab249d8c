/*
 * Stand-in backend (not the real service): one local HTTP server for both of the app's base
 * addresses, built on OkHttp's mockwebserver3. It does the work from what is uploaded or asked:
 *
 *   /sdr/...  the SDR API (NetworkClient): api/auth/send-otp, api/auth/verify-otp, api/search,
 *             api/cdr/analyze. The OTP is returned as "otp" (development); tokens are kept in memory.
 *             Subscribers come from stubs/subscribers.csv.
 *   /mo/...   the service API (ApiService): uploads, dashboards, link analysis, common finder, dump
 *             analysis, shadow tracker, requisition and legal report.
 *   /rep/...  the log API (LogApiService): api/log keeps every entry in `logs`.
 *
 * CDR and tower-dump files are read with the app's own CdrParser and CdrAnalyzer. The plainest
 * layouts for the other uploads (comma-separated, a header line, no quoting):
 *   IPDR:      Target No,IP Address,Start Time,Upload MB,Download MB   (Start Time yyyy-MM-dd HH:mm:ss)
 *   statement: Account No,Bank Name,Holder Name,Date,Description,Debit,Credit,Balance
 *
 * start() listens on 127.0.0.1 (port from -Dstandin.port, else a free one) and sets the system
 * properties sdr.api.url, service.api.url and service.log.url, which point the app at it.
 */
package stubs

import com.elrelio.secure.CdrAnalysis
import com.elrelio.secure.CdrAnalyzer
import com.elrelio.secure.CdrDashboardResponse
import com.elrelio.secure.CdrParseResult
import com.elrelio.secure.CdrParser
import com.elrelio.secure.CommonFinderRequest
import com.elrelio.secure.CommonNumberResponse
import com.elrelio.secure.ContactStat
import com.elrelio.secure.DumpAnalysisResponse
import com.elrelio.secure.DumpCdrMatch
import com.elrelio.secure.DumpNumberStat
import com.elrelio.secure.FinanceDashboardResponse
import com.elrelio.secure.HtmlResponse
import com.elrelio.secure.ImeiStat
import com.elrelio.secure.IpdrDashboardResponse
import com.elrelio.secure.LegalReportRequest
import com.elrelio.secure.LinkAnalysisResponse
import com.elrelio.secure.LocationStat
import com.elrelio.secure.LogRequest
import com.elrelio.secure.RequisitionRequest
import com.elrelio.secure.ShadowCandidate
import com.elrelio.secure.ShadowTrackerResponse
import com.elrelio.secure.SilentPeriod
import com.elrelio.secure.UploadResponse
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import java.net.InetAddress
import java.nio.file.Files
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okio.Buffer

object StandInServer {
    private class Stored(val type: String, val name: String, val bytes: ByteArray)
    private class Part(val name: String, val filename: String?, val bytes: ByteArray)
    private class HttpError(val code: Int, message: String) : Exception(message)

    private val gson = Gson()
    private val random = SecureRandom()
    private val server = MockWebServer()
    private var started = false
    private val otps = ConcurrentHashMap<String, String>()
    private val tokens = ConcurrentHashMap<String, String>()   // token -> mobile number
    private val files = ConcurrentHashMap<Int, Stored>()
    private val nextId = AtomicInteger(1)
    private val workDir = Files.createTempDirectory("standin").toFile()
    val logs = CopyOnWriteArrayList<LogRequest>()

    /** Starts once; returns the server's root address. */
    @Synchronized
    fun start(): String {
        if (!started) {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse = try {
                    route(request)
                } catch (e: HttpError) {
                    json(e.code, mapOf("success" to false, "error" to e.message, "message" to e.message))
                } catch (e: Exception) {
                    json(500, mapOf("success" to false, "error" to (e.message ?: e.toString())))
                }
            }
            server.start(InetAddress.getByName("127.0.0.1"), Integer.getInteger("standin.port", 0))
            started = true
        }
        val root = "http://127.0.0.1:${server.port}"
        System.setProperty("sdr.api.url", "$root/sdr")
        System.setProperty("service.api.url", "$root/mo/")
        System.setProperty("service.log.url", "$root/rep/")
        return root
    }

    private fun json(code: Int, body: Any) =
        MockResponse(code, headersOf("Content-Type", "application/json; charset=utf-8"), gson.toJson(body))

    private fun route(req: RecordedRequest): MockResponse {
        val path = req.url.encodedPath
        val seg = path.trim('/').split('/')
        return when {
            path == "/sdr/api/auth/send-otp" -> sendOtp(body(req))
            path == "/sdr/api/auth/verify-otp" -> verifyOtp(body(req))
            path == "/sdr/api/search" -> search(req)
            path == "/sdr/api/cdr/analyze" -> analyze(req)
            path == "/rep/api/log" -> { logs.add(gson.fromJson(req.body!!.utf8(), LogRequest::class.java)); json(200, mapOf("success" to true)) }
            path.endsWith("/api/v1/upload") -> upload(seg[1], req)
            path.startsWith("/mo/cdr/api/v1/dashboard/") -> json(200, cdrDashboard(cdr(seg.last())))
            path.startsWith("/mo/ipdr/api/v1/dashboard/") -> json(200, ipdrDashboard(rows(seg.last(), "ipdr")))
            path.startsWith("/mo/fin/api/v1/dashboard/") -> json(200, financeDashboard(rows(seg.last(), "finance")))
            path.startsWith("/mo/cdr/api/v1/link_analysis/") ->
                json(200, LinkAnalysisResponse(true, contacts(cdr(seg.last()).records).take(30), null))
            path == "/mo/cdr/api/v1/common_finder" -> commonFinder(req)
            path == "/mo/cdr/api/v1/dump_analysis" -> dumpAnalysis(parts(req), shadow = false)
            path == "/mo/cdr/api/v1/shadow_tracker" -> dumpAnalysis(parts(req), shadow = true)
            path.startsWith("/mo/cdr/api/v1/requisition/") -> {
                val r = gson.fromJson(req.body!!.utf8(), RequisitionRequest::class.java)
                json(200, HtmlResponse(true, requisitionHtml(seg[seg.size - 2], cdr(seg.last()), r), null))
            }
            path.startsWith("/mo/cdr/api/v1/legal_report/") -> {
                val r = gson.fromJson(req.body!!.utf8(), LegalReportRequest::class.java)
                json(200, HtmlResponse(true, legalHtml(cdr(seg.last()), r), null))
            }
            else -> throw HttpError(404, "Not found: $path")
        }
    }

    // ── SDR API ──────────────────────────────────────────────────────────
    private fun body(req: RecordedRequest): JsonObject = gson.fromJson(req.body?.utf8() ?: "{}", JsonObject::class.java)

    private fun isMobile(s: String?) = s != null && s.length == 10 && s.all { it in '0'..'9' }

    private fun sendOtp(b: JsonObject): MockResponse {
        val mobile = b.get("mobile_no")?.asString
        if (!isMobile(mobile)) throw HttpError(400, "अमान्य मोबाइल नंबर")
        val otp = "%06d".format(random.nextInt(1_000_000))
        otps[mobile!!] = otp
        return json(200, mapOf("success" to true, "otp" to otp))
    }

    private fun verifyOtp(b: JsonObject): MockResponse {
        val mobile = b.get("mobile_no")?.asString ?: ""
        val otp = b.get("otp")?.asString
        if (otp == null || otps[mobile] != otp) throw HttpError(401, "गलत OTP")
        otps.remove(mobile)
        val token = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        tokens[token] = mobile
        return json(200, mapOf("success" to true, "api_token" to token))
    }

    private fun checkToken(req: RecordedRequest) {
        val user = req.headers["X-User-ID"]
        if (user == null || tokens[req.headers["X-API-Key"] ?: ""] != user) throw HttpError(401, "अनधिकृत")
    }

    private fun search(req: RecordedRequest): MockResponse {
        checkToken(req)
        val mobile = req.url.queryParameter("mobile") ?: ""
        val lines = File("stubs/subscribers.csv").readLines().filter { it.isNotBlank() }
        val header = lines.first().split(',')
        val row = lines.drop(1).map { it.split(',') }.firstOrNull { it[0] == mobile }
            ?: return json(200, mapOf("success" to false, "message" to "रिकॉर्ड नहीं मिला: $mobile"))
        return json(200, mapOf("success" to true, "data" to header.zip(row).toMap()))
    }

    private fun analyze(req: RecordedRequest): MockResponse {
        checkToken(req)
        val part = parts(req)["file"]?.firstOrNull() ?: throw HttpError(400, "file missing")
        val parsed = parse(part.filename ?: "upload.csv", part.bytes)
        val a = CdrAnalyzer.analyze(parsed.records)
        return json(200, mapOf("success" to true, "data" to mapOf(
            "target_no" to parsed.targetNo, "operator" to parsed.operator, "total_calls" to a.totalCalls,
            "incoming_calls" to a.incoming, "outgoing_calls" to a.outgoing, "total_duration" to a.totalDuration,
            "date_range" to period(a), "night_calls" to a.nightCalls,
            "top_contacts" to a.topContacts.map { mapOf("number" to it.number, "calls" to it.calls) })))
    }

    // ── Uploads and stored files ─────────────────────────────────────────
    private fun parts(req: RecordedRequest): Map<String, List<Part>> {
        val type = (req.headers["Content-Type"] ?: throw HttpError(400, "multipart body expected")).toMediaType()
        val boundary = type.parameter("boundary") ?: throw HttpError(400, "multipart body expected")
        val out = LinkedHashMap<String, MutableList<Part>>()
        MultipartReader(Buffer().write(req.body!!), boundary).use { reader ->
            while (true) {
                val p = reader.nextPart() ?: break
                val cd = p.headers["Content-Disposition"] ?: ""
                val name = Regex("name=\"([^\"]*)\"").find(cd)?.groupValues?.get(1) ?: ""
                val filename = Regex("filename=\"([^\"]*)\"").find(cd)?.groupValues?.get(1)
                out.getOrPut(name) { ArrayList() }.add(Part(name, filename, p.body.readByteArray()))
            }
        }
        return out
    }

    private fun upload(kind: String, req: RecordedRequest): MockResponse {
        val (type, field) = when (kind) {
            "cdr" -> "cdr" to "cdr_file"
            "ipdr" -> "ipdr" to "ipdr_file"
            else -> "finance" to "statement_file"
        }
        val part = parts(req)[field]?.firstOrNull() ?: throw HttpError(400, "$field missing")
        if (part.bytes.isEmpty()) throw HttpError(400, "खाली फ़ाइल")
        val id = nextId.getAndIncrement()
        files[id] = Stored(type, part.filename ?: field, part.bytes)
        return json(200, UploadResponse(true, id, "${part.filename} stored", null))
    }

    private fun stored(id: String, type: String): Stored =
        files[id.toIntOrNull()]?.takeIf { it.type == type } ?: throw HttpError(404, "$type file $id not found")

    private fun parse(name: String, bytes: ByteArray): CdrParseResult {
        val f = File(Files.createTempDirectory(workDir.toPath(), "f").toFile(), File(name).name)
        f.writeBytes(bytes)
        return CdrParser.parse(f)
    }

    private fun cdr(id: String): CdrParseResult = stored(id, "cdr").let { parse(it.name, it.bytes) }

    private fun rows(id: String, type: String): List<List<String>> {
        val lines = String(stored(id, type).bytes).lines().filter { it.isNotBlank() }.drop(1)
        if (lines.isEmpty()) throw HttpError(422, "no rows")
        return lines.map { line -> line.split(',').map { it.trim() } }
    }

    // ── Dashboards ───────────────────────────────────────────────────────
    private fun hourKey(h: Int) = "%02d:00".format(h)

    private fun contacts(recs: List<com.elrelio.secure.CdrRecord>) = recs.groupBy { it.bPartyNo }
        .map { (n, rs) -> ContactStat(n, rs.size, rs.sumOf { it.duration }) }
        .sortedByDescending { it.call_count }

    private fun cdrDashboard(p: CdrParseResult): CdrDashboardResponse {
        val a = CdrAnalyzer.analyze(p.records)
        val byTime = p.records.sortedBy { it.dateTime }
        val hours = (0..23).filter { a.peakHours[it] > 0 }.associate { hourKey(it) to a.peakHours[it] }
        val imeiOrder = byTime.map { it.imei }.filter { it.isNotEmpty() }
        return CdrDashboardResponse(
            p.targetNo, p.operator, a.totalCalls, a.incoming, a.outgoing, a.totalDuration,
            period(a), contacts(p.records).take(10),
            imeiOrder.groupingBy { it }.eachCount().map { ImeiStat(it.key, it.value) }.sortedByDescending { it.count },
            byTime.filter { it.cellId.isNotEmpty() || it.latitude != null }
                .map { LocationStat(it.dateTime, "Cell ${it.cellId}", it.latitude, it.longitude) },
            a.nightCalls,
            hours.entries.sortedByDescending { it.value }.take(3).associate { it.key to it.value },
            hours,
            if (a.silentHours > 0) SilentPeriod(Math.round(a.silentHours * 10) / 10.0, a.silentStart, a.silentEnd) else null,
            imeiOrder.zipWithNext().count { (x, y) -> x != y },
            a.imeis)
    }

    private fun ipdrDashboard(rows: List<List<String>>): IpdrDashboardResponse {
        val up = rows.sumOf { it[3].toDouble() }
        val down = rows.sumOf { it[4].toDouble() }
        val dates = rows.map { it[2].take(10) }.sorted()
        return IpdrDashboardResponse(rows[0][0], rows.groupingBy { it[1] }.eachCount().maxByOrNull { it.value }!!.key,
            rows.size, "${dates.first()} to ${dates.last()}", up + down, up, down)
    }

    private fun financeDashboard(rows: List<List<String>>): FinanceDashboardResponse {
        val debit = rows.sumOf { it[5].toDouble() }
        val credit = rows.sumOf { it[6].toDouble() }
        val first = rows.first()
        return FinanceDashboardResponse(first[0], first[1], first[2],
            first[7].toDouble() - first[6].toDouble() + first[5].toDouble(), rows.last()[7].toDouble(),
            debit, credit, credit - debit)
    }

    // ── Cross-file analyses ──────────────────────────────────────────────
    private fun numbers(p: CdrParseResult) = p.records.flatMap { listOf(it.targetNo, it.bPartyNo) }.toSet()

    private fun commonFinder(req: RecordedRequest): MockResponse {
        val ids = gson.fromJson(req.body!!.utf8(), CommonFinderRequest::class.java).file_ids
        if (ids.size < 2) throw HttpError(400, "two file ids needed")
        val common = ids.map { numbers(cdr(it.toString())) }.reduce { x, y -> x intersect y }
        return json(200, CommonNumberResponse(true, common.sorted(), null))
    }

    private fun text(parts: Map<String, List<Part>>, name: String) = parts[name]?.firstOrNull()?.bytes?.let { String(it).trim() } ?: ""

    private fun dumpAnalysis(parts: Map<String, List<Part>>, shadow: Boolean): MockResponse {
        val dumps = parts["dump_files"].orEmpty().map { parse(it.filename ?: "dump.csv", it.bytes).records }
        if (dumps.isEmpty()) throw HttpError(400, "dump_files missing")
        // A dump row's number is the calling party that the tower saw.
        val hits = HashMap<String, Int>(); val inDumps = HashMap<String, Int>()
        for (d in dumps) {
            d.forEach { hits.merge(it.targetNo, 1, Int::plus) }
            d.map { it.targetNo }.toSet().forEach { inDumps.merge(it, 1, Int::plus) }
        }
        val stats = hits.keys.map { DumpNumberStat(it, hits[it]!!, inDumps[it]!!, inDumps[it]!! * 100.0 / dumps.size) }
            .sortedWith(compareByDescending<DumpNumberStat> { it.dumps }.thenByDescending { it.count })
        if (shadow) {
            val threshold = text(parts, "threshold").toDoubleOrNull() ?: 100.0
            return json(200, ShadowTrackerResponse(true,
                stats.filter { it.match_pct >= threshold }.map { ShadowCandidate(it.number, it.count, dumps.size, it.match_pct) }, null))
        }
        val base = text(parts, "base_file_id").takeIf { it.isNotEmpty() }?.let { cdr(it) }
        val matches = if (base == null) emptyList() else stats.mapNotNull { s ->
            when {
                s.number == base.targetNo -> DumpCdrMatch(s.number, "TARGET", base.records.size)
                base.records.any { it.bPartyNo == s.number } -> DumpCdrMatch(s.number, "CONTACT", base.records.count { it.bPartyNo == s.number })
                else -> null
            }
        }
        return json(200, DumpAnalysisResponse(true, dumps.size, dumps.sumOf { it.size }, stats.size,
            stats.sortedByDescending { it.count }.take(20), stats.filter { it.dumps > 1 }, matches, null))
    }

    // ── Documents ────────────────────────────────────────────────────────
    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private fun page(title: String, body: String) =
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${esc(title)}</title></head><body><h2>${esc(title)}</h2>$body</body></html>"

    private fun period(a: CdrAnalysis) = "${a.dateFrom} to ${a.dateTo}"

    private fun requisitionHtml(type: String, p: CdrParseResult, r: RequisitionRequest): String {
        val what = if (type == "dump") "Tower Dump" else "CDR"
        return page("$what Requisition",
            "<p>To: The Nodal Officer, ${esc(r.operator.ifBlank { p.operator })}</p>" +
            "<p>Case No: ${esc(r.case_no)} &middot; Sections: ${esc(r.sections)} &middot; Police Station: ${esc(r.station)}</p>" +
            "<p>Please provide the $what of <b>${esc(p.targetNo)}</b> (${esc(p.operator)}) for ${esc(period(CdrAnalyzer.analyze(p.records)))}.</p>" +
            "<p>Investigating Officer: ${esc(r.io_name)}</p>")
    }

    private fun legalHtml(p: CdrParseResult, r: LegalReportRequest): String {
        val a = CdrAnalyzer.analyze(p.records)
        return page("Legal Summary Report",
            "<p>Case No: ${esc(r.case_no)} &middot; Police Station: ${esc(r.station)} &middot; IO: ${esc(r.io_name)}</p>" +
            "<p>Target: <b>${esc(p.targetNo)}</b> (${esc(p.operator)}), ${esc(period(a))}: ${a.totalCalls} calls, " +
            "${a.incoming} incoming, ${a.outgoing} outgoing, ${a.totalDuration} s.</p>" +
            "<p>${esc(r.summary_text)}</p>")
    }
}
