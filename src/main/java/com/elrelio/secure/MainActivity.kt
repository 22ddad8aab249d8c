/*
 * Main screen after login: it switches between four frames (SDR lookup, CDR, IPDR, finance) and
 * builds the dialogs that show analysis results. onCreate reads the credentials from the starting
 * intent and returns to login before any setup if either one is missing. The file pickers are
 * registered as activity-result launchers when the object is constructed. Their callbacks copy or
 * stream the chosen content and start uploads in lifecycleScope, either here or in task objects
 * that receive this activity. Timeline playback shares timelineCoords, the seek bar and one map
 * marker across startPlayback, pausePlayback and updateTimelineState.
 */
package com.elrelio.secure

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.material.button.MaterialButton
import com.elrelio.secure.databinding.ActivityMainBinding

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.json.JSONObject
import org.osmdroid.config.Configuration
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker

import com.elrelio.secure.fetchLinkAnalysis as fetchCdrLinkAnalysis

class MainActivity : AppCompatActivity() {

    /**
     * Public and lateinit. It is assigned in onCreate right after super, so reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding
    private lateinit var databaseHelper: DatabaseHelper

    /**
     * Filled from the login intent extras in onCreate, and both must be non-empty or the activity
     * logs out. userId goes with SDR searches and CDR uploads; apiToken is only sent with SDR
     * searches here.
     */
    private var userId: String = ""
    private var apiToken: String = ""

    // Local cache for analysis data
    var timelineCoords: List<LocationStat> = emptyList()
    /**
     * -1 means no base file has been chosen. compareUploadFile uploads the second file but asks
     * for common numbers only when this is not -1. Nothing in this class assigns it.
     */
    var currentCompareFileId: Int = -1

    // Playback Timer component
    private var playbackJob: Job? = null
    /**
     * The single red marker now on the map. It is kept so updateTimelineState can remove it before
     * adding the next one, which keeps at most one pulse visible.
     */
    private var movingPulse: Marker? = null
    /**
     * Loop flag for the playback coroutine. startPlayback sets it, pausePlayback clears it, and
     * the loop checks it before each step.
     */
    private var isPlaying = false

    // Launchers
    private val dbPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // Only a successful pick that carries a URI is saved. A cancelled picker returns a
            // non-OK code and is ignored.
            result.data?.data?.let { uri -> saveDatabaseFile(uri) }
        }
    }

    /**
     * Public, and not launched anywhere in this class. Its result is uploaded as the second file
     * of a compare.
     */
    val comparePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.data?.let { uri -> compareUploadFile(uri) }
        }
    }

    private val cdrPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // The type string chooses both the multipart part name and the endpoint in uploadFile.
            result.data?.data?.let { uri -> uploadFile(uri, "cdr") }
        }
    }

    val shadowTrackerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // Handles one file or many. A multi-select result carries clipData, while a single
            // pick only sets data, so both are read.
            val clipData = result.data?.clipData
            val uris = mutableListOf<Uri>()
            if (clipData != null) {
                for (i in 0 until clipData.itemCount) {
                    val uri = clipData.getItemAt(i).uri
                    uris.add(uri)
                }
            } else {
                result.data?.data?.let { uri -> uris.add(uri) }
            }
            // An OK result with no URIs starts nothing.
            if (uris.isNotEmpty()) {
                uploadShadowTrackerFiles(uris)
            }
        }
    }

    // Dump Analysis (टावर डंप विश्लेषण) multi-file picker
    private val dumpAnalysisLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // Same one-or-many handling as the shadow tracker picker. This one is fed by the
            // multi-select intent from launchDumpAnalysisPicker.
            val clipData = result.data?.clipData
            val uris = mutableListOf<Uri>()
            if (clipData != null) {
                for (i in 0 until clipData.itemCount) uris.add(clipData.getItemAt(i).uri)
            } else {
                result.data?.data?.let { uri -> uris.add(uri) }
            }
            if (uris.isNotEmpty()) {
                uploadDumpAnalysisFiles(uris)
            }
        }
    }

    private val ipdrPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.data?.let { uri -> uploadFile(uri, "ipdr") }
        }
    }

    private val financePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.data?.let { uri -> uploadFile(uri, "finance") }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup osmdroid settings
        Configuration.getInstance().load(applicationContext, getSharedPreferences("osmdroid", Context.MODE_PRIVATE))

        // Lets WebViews draw their whole document, not only the visible part (needed for PDF output)
        WebView.enableSlowWholeDocumentDraw()

        // The binding must exist before any setup method runs, because they all reach views
        // through it.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        databaseHelper = DatabaseHelper(this)

        // Missing extras become empty strings, so the check below catches them as well as blank
        // values.
        userId = intent.getStringExtra("MOBILE_NO") ?: ""
        apiToken = intent.getStringExtra("API_TOKEN") ?: ""

        if (userId.isEmpty() || apiToken.isEmpty()) {
            showToast("क्रेडेंशियल अनुपस्थित हैं। कृपया पुनः लॉगिन करें।")
            // The return after logout keeps listeners from being wired on an activity that is
            // finishing.
            logout()
            return
        }

        // Playback listeners are not wired here. setupPlaybackListeners stays public and must be
        // called before the play button or seek bar respond.
        setupNavigation()
        setupSdrQuery()
        setupNativeUploads()

        binding.ivLogout.setOnClickListener {
            logout()
        }
    }

    /**
     * Each tab button shows its own frame, hides the other three, and then recolors the nav so
     * only that tab's icon and label use the active color.
     */
    private fun setupNavigation() {
        binding.navSdr.setOnClickListener {
            // Visibilities are given in the order SDR, CDR, IPDR, finance.
            switchTab(View.VISIBLE, View.GONE, View.GONE, View.GONE)
            updateNavUI(true, false, false, false)
        }

        binding.navCdr.setOnClickListener {
            switchTab(View.GONE, View.VISIBLE, View.GONE, View.GONE)
            updateNavUI(false, true, false, false)
        }

        binding.navIpdr.setOnClickListener {
            switchTab(View.GONE, View.GONE, View.VISIBLE, View.GONE)
            updateNavUI(false, false, true, false)
        }

        binding.navFinance.setOnClickListener {
            switchTab(View.GONE, View.GONE, View.GONE, View.VISIBLE)
            updateNavUI(false, false, false, true)
        }
    }

    /**
     * Takes raw View visibility constants in a fixed order. Every caller passes exactly one
     * VISIBLE.
     */
    private fun switchTab(sdrVis: Int, cdrVis: Int, ipdrVis: Int, financeVis: Int) {
        binding.layoutSdrFrame.visibility = sdrVis
        binding.layoutCdrFrame.visibility = cdrVis
        binding.layoutIpdrFrame.visibility = ipdrVis
        binding.layoutFinanceFrame.visibility = financeVis
    }

    /**
     * Looks up both colors on every call. Each flag tints its own tab's icon and label
     * independently, so passing several true values would highlight several tabs.
     */
    private fun updateNavUI(sdrActive: Boolean, cdrActive: Boolean, ipdrActive: Boolean, financeActive: Boolean) {
        val activeColor = ContextCompat.getColor(this, R.color.indigo_400)
        val inactiveColor = ContextCompat.getColor(this, R.color.gray_text_sec)

        // SDR Nav
        binding.ivNavSdr.setColorFilter(if (sdrActive) activeColor else inactiveColor)
        binding.tvNavSdr.setTextColor(if (sdrActive) activeColor else inactiveColor)

        // CDR Nav
        binding.ivNavCdr.setColorFilter(if (cdrActive) activeColor else inactiveColor)
        binding.tvNavCdr.setTextColor(if (cdrActive) activeColor else inactiveColor)

        // IPDR Nav
        binding.ivNavIpdr.setColorFilter(if (ipdrActive) activeColor else inactiveColor)
        binding.tvNavIpdr.setTextColor(if (ipdrActive) activeColor else inactiveColor)

        // Finance Nav
        binding.ivNavFinance.setColorFilter(if (financeActive) activeColor else inactiveColor)
        binding.tvNavFinance.setTextColor(if (financeActive) activeColor else inactiveColor)
    }

    private fun setupSdrQuery() {
        binding.btnPortalUpload.setOnClickListener {
            // startActivity throws ActivityNotFoundException if no installed app handles
            // ACTION_VIEW for this URI.
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/sdr/"))
            startActivity(browserIntent)
        }

        binding.btnUploadDb.setOnClickListener {
            // Any file type can be picked. The extension is checked only after the pick, in
            // saveDatabaseFile.
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "*/*"
            }
            dbPickerLauncher.launch(intent)
        }

        binding.btnSdrSearch.setOnClickListener {
            val query = binding.etSdrQuery.text.toString().trim()
            // Trimming runs first, then exactly ten characters, all digits, are required. For
            // example, a ten-digit number passes, while eleven digits or a number containing a
            // space or '+' is refused.
            if (query.length != 10 || !query.all { it.isDigit() }) {
                showToast("कृपया 10-अंकीय मोबाइल नंबर प्रदान करें।")
                return@setOnClickListener
            }

            // The button is disabled and both cards are hidden before the lookup. This keeps an
            // old result from sitting beside the new placeholder and blocks a second search until
            // this one finishes.
            binding.btnSdrSearch.isEnabled = false
            binding.btnSdrSearch.text = "खोज..."
            binding.tvSdrPlaceholder.text = "डेटा पुनः प्राप्त किया जा रहा है..."
            binding.tvSdrPlaceholder.visibility = View.VISIBLE
            binding.cardSdrDetails.visibility = View.GONE
            binding.cardSdrSeller.visibility = View.GONE

            // The offline switch picks the source. Either the local SQLite copy is searched
            // synchronously within this click, or the server is queried with a callback.
            if (binding.switchOfflineMode.isChecked) {
                // Query local sqlite
                val cachedData = databaseHelper.searchLocalDatabase(query)
                // The button is restored in both branches, whether or not a record was found.
                binding.btnSdrSearch.isEnabled = true
                binding.btnSdrSearch.text = "सर्च"

                if (cachedData != null) {
                    showToast("लोकल डेटाबेस से विवरण प्राप्त हो गए!")
                    populateSdrDetails(cachedData)
                } else {
                    // On a miss the placeholder stays visible with this message, and the cards
                    // stay hidden from above.
                    binding.tvSdrPlaceholder.text = "लोकल डेटाबेस में कोई रिकॉर्ड नहीं मिला।"
                }
            } else {
                // Query remote server
                NetworkClient.searchSdr(query, userId, apiToken) { success, subscriberData, errorMessage ->
                    runOnUiThread {
                        // runOnUiThread puts the view updates on the main thread, whichever thread
                        // the callback arrives on.
                        binding.btnSdrSearch.isEnabled = true
                        binding.btnSdrSearch.text = "सर्च"
                        if (success && subscriberData != null) {
                            showToast("सर्वर से विवरण प्राप्त हो गए!")
                            populateSdrDetails(subscriberData)
                        } else {
                            // A failure with no message falls back to the generic not-found text.
                            binding.tvSdrPlaceholder.text = errorMessage ?: "कोई रिकॉर्ड नहीं मिला"
                        }
                    }
                }
            }
        }
    }

    /**
     * Every field is read with optString, so a key missing from the object shows N/A instead of
     * throwing. The placeholder is hidden first and both cards are shown last.
     */
    private fun populateSdrDetails(json: JSONObject) {
        binding.tvSdrPlaceholder.visibility = View.GONE
        binding.tvResMobile.text = "मोबाइल नंबर: ${json.optString("Mobile_No", "N/A")}"
        binding.tvResName.text = "ग्राहक का नाम: ${json.optString("Suscriber_Name", "N/A")}"
        binding.tvResFatherName.text = "पिता का नाम: ${json.optString("Suscriber_F_Name", "N/A")}"
        binding.tvResIssueDate.text = "जारी तिथि: ${json.optString("Issue_Date", "N/A")}"
        binding.tvResProvider.text = "सेवा प्रदाता: ${json.optString("Service_Provider", "N/A")}"
        binding.tvResKycDoc.text = "KYC दस्तावेज़: ${json.optString("KYC_Doc", "N/A")}"
        binding.tvResKycId.text = "KYC ID: ${json.optString("KYC_Doc_ID", "N/A")}"

        binding.tvResSellerName.text = "विक्रेता का नाम: ${json.optString("Saler_Name", "N/A")}"
        binding.tvResSellerAddress.text = "विक्रेता पता: ${json.optString("Saler_Address", "N/A")}"
        binding.tvResSellerLocality.text = "जिला: ${json.optString("Saler_District", "N/A")}"

        binding.cardSdrDetails.visibility = View.VISIBLE
        binding.cardSdrSeller.visibility = View.VISIBLE
    }

    private fun saveDatabaseFile(uri: Uri) {
        try {
            // Fallback name used when the provider gives no display name. It ends in .sqlite, so
            // it passes the extension check below.
            var fileName = "unknown.sqlite"
            contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // getColumnIndex returns -1 when the provider has no DISPLAY_NAME column,
                    // which leaves the fallback name in place.
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIndex != -1) {
                        fileName = cursor.getString(nameIndex)
                    }
                }
            }

            // The check is case-sensitive. "x.db" and "x.sqlite" pass, while "x.DB" or "x.csv" are
            // refused.
            if (!fileName.endsWith(".sqlite") && !fileName.endsWith(".db")) {
                showToast("कृपया केवल SQLite (.sqlite) डेटाबेस फाइल अपलोड करें।")
                return
            }

            val dbDir = databaseHelper.getLocalDatabaseDir()
            // Only the last path segment, so a crafted display name cannot leave the directory
            val outFile = File(dbDir, File(fileName).name)

            // FileOutputStream truncates, so a file with the same name already in the database
            // directory is replaced.
            contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(outFile).use { output ->
                    input.copyTo(output)
                }
            }

            showToast("डेटाबेस ${fileName} सफलतापूर्वक सेव हो गया!")
        } catch (e: Exception) {
            // Any exception from the query or the copy ends here as a toast showing its message.
            showToast("डेटाबेस सेव करने में त्रुटि: ${e.message}")
        }
    }

    private fun setupNativeUploads() {
        binding.btnUploadCdr.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "*/*"
            }
            cdrPickerLauncher.launch(intent)
        }

        // टावर डंप विश्लेषण — multi-file picker
        binding.btnDumpAnalysis.setOnClickListener {
            launchDumpAnalysisPicker()
        }

        binding.btnUploadIpdr.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "*/*"
            }
            ipdrPickerLauncher.launch(intent)
        }

        binding.btnUploadFinance.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "*/*"
            }
            financePickerLauncher.launch(intent)
        }
    }

    /**
     * Copies the picked content into cacheDir under its display name, or temp_upload if there is
     * none, and returns that file. It returns null only when opening or copying throws. Files with
     * the same name overwrite each other. uploadFile calls it on Dispatchers.IO.
     */
    private fun getFileFromUri(uri: Uri): File? {
        var fileName = "temp_upload"
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (nameIndex != -1) {
                    fileName = cursor.getString(nameIndex)
                }
            }
        }
        // Only the last path segment, so a crafted display name cannot leave the cache directory
        val tempFile = File(cacheDir, File(fileName).name)
        try {
            contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(tempFile).use { output ->
                    input.copyTo(output)
                }
            }
            return tempFile
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * The whole upload runs on Dispatchers.IO. Each outcome (unreadable file, server response or
     * thrown exception) goes to its own task object, run on Main.
     */
    private fun uploadFile(uri: Uri, type: String) {
        showToast("अपलोड हो रहा है... कृपया प्रतीक्षा करें")

        lifecycleScope.launch(Dispatchers.IO) {
            val file = getFileFromUri(uri)
            if (file == null) {
                withContext(Dispatchers.Main) { UploadReadErrorTask(this@MainActivity)() }
                return@launch
            }

            val requestFile = file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
            // Picks the multipart field name by type: cdr gives cdr_file, ipdr gives ipdr_file,
            // and any other string, such as finance, gives statement_file.
            val partName = when (type) {
                "cdr" -> "cdr_file"
                "ipdr" -> "ipdr_file"
                else -> "statement_file"
            }
            val body = MultipartBody.Part.createFormData(partName, file.name, requestFile)

            try {
                val api = RetrofitClient.getInstance()
                // Only the CDR endpoint takes userId. The same fallback rule as above sends any
                // unrecognised type to the finance endpoint.
                val response = when (type) {
                    "cdr" -> api.uploadCdrFile(userId, body)
                    "ipdr" -> api.uploadIpdrFile(body)
                    else -> api.uploadFinanceFile(body)
                }

                // The temp file and the type travel with the response into the success task.
                withContext(Dispatchers.Main) { UploadSuccessTask(response, this@MainActivity, type, file)() }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { UploadNetworkErrorTask(this@MainActivity, e)() }
            }
        }
    }

    /**
     * The inner call passes type before fileId. This method's own (Int, String) signature cannot
     * take that order, so the call resolves to the other function rather than recursing, and it
     * runs on Dispatchers.IO.
     */
    fun fetchDashboardData(fileId: Int, type: String) {
        // The per-type dashboard endpoints and their cards (FetchDashboardData.kt).
        lifecycleScope.launch(Dispatchers.IO) { fetchDashboardData(type, fileId) }
    }

    fun setupPlaybackListeners() {
        binding.seekBarTimeline.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags are handled here. startPlayback sets progress in code and calls
                // updateTimelineState itself, so reacting to that change too would run it twice
                // per step.
                if (fromUser) {
                    updateTimelineState(progress)
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.btnPlayPause.setOnClickListener {
            // isPlaying decides the toggle, so this one listener works as both play and pause.
            if (isPlaying) {
                pausePlayback()
            } else {
                startPlayback()
            }
        }
    }

    private fun startPlayback() {
        // Returns early when there are no coordinates. Otherwise the loop would tick every second
        // with nothing to show.
        if (timelineCoords.isEmpty()) return
        isPlaying = true
        binding.btnPlayPause.setImageResource(android.R.drawable.ic_media_pause)

        // lifecycleScope runs on the main dispatcher, so the seek bar and map are touched on the
        // UI thread. The loop is also cancelled when the activity is destroyed.
        playbackJob = lifecycleScope.launch {
            while (isPlaying) {
                var progress = binding.seekBarTimeline.progress
                progress += 1
                // Wraps to the start after the last point. With 5 coordinates, progress 4 steps to
                // 5, which is at least 5, so it becomes 0.
                if (progress >= timelineCoords.size) {
                    progress = 0
                }
                binding.seekBarTimeline.progress = progress
                updateTimelineState(progress)
                // One step per second. The cancel in pausePlayback interrupts this delay, so the
                // loop stops without waiting out the rest of the second.
                delay(1000)
            }
        }
    }

    /**
     * Clearing the flag and cancelling the job both stop the loop. The seek bar keeps its
     * position, so the next play resumes from there.
     */
    private fun pausePlayback() {
        isPlaying = false
        playbackJob?.cancel()
        binding.btnPlayPause.setImageResource(android.R.drawable.ic_media_play)
    }

    fun updateTimelineState(index: Int) {
        // An index past the end of the list leaves the display unchanged, so a seek bar maximum
        // larger than the list does nothing extra.
        if (index < 0 || index >= timelineCoords.size) return
        val currentPoint = timelineCoords[index]

        // When the time contains a space, only the token after the first space is shown. For
        // example, "X 10:30:00" shows "10:30:00"; with more spaces the later tokens are dropped.
        val timeDisp = if (currentPoint.time.contains(" ")) {
            currentPoint.time.split(" ")[1]
        } else {
            currentPoint.time
        }
        binding.tvTimelineTime.text = timeDisp

        // Remove old playback pulse
        movingPulse?.let { binding.mapTrajectory.overlays.remove(it) }

        // Latitude and longitude are asserted non-null, so a point with a null coordinate throws
        // NullPointerException here.
        val geoPoint = GeoPoint(currentPoint.latitude!!, currentPoint.longitude!!)
        movingPulse = Marker(binding.mapTrajectory).apply {
            position = geoPoint
            setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER)
            // mutate() gives this marker its own drawable state, so the red tint does not spread
            // to other uses of the shared system icon.
            val iconDrawable = ContextCompat.getDrawable(this@MainActivity, android.R.drawable.ic_menu_mylocation)?.mutate()
            iconDrawable?.setTint(Color.RED)
            icon = iconDrawable
            title = "${currentPoint.time}\n${currentPoint.address}"
        }
        // The new marker is added after the old one is removed. animateTo pans the map to the
        // point, and invalidate redraws it with the new overlay.
        binding.mapTrajectory.overlays.add(movingPulse)
        binding.mapTrajectory.controller.animateTo(geoPoint)
        binding.mapTrajectory.invalidate()
    }

    /**
     * Copies the pick to a fixed cache name, so each compare overwrites the previous temp file. It
     * then uploads the file as compare.csv through the CDR endpoint, whatever its real name. The
     * copy runs on the calling thread; only the upload runs in a coroutine.
     */
    private fun compareUploadFile(uri: Uri) {
        try {
            val inputStream: InputStream? = contentResolver.openInputStream(uri)
            if (inputStream == null) {
                showToast("फाइल खोलने में विफल!")
                return
            }
            val tempFile = File(cacheDir, "temp_compare_upload")
            val outputStream = FileOutputStream(tempFile)
            // The nested use calls close both streams even if the copy throws.
            inputStream.use { outputStream.use { inputStream.copyTo(outputStream) } }

            val requestFile = tempFile.asRequestBody("application/octet-stream".toMediaTypeOrNull())
            val body = MultipartBody.Part.createFormData("cdr_file", "compare.csv", requestFile)

            // This coroutine runs on the main thread, so showToast can be called directly inside
            // it.
            lifecycleScope.launch {
                try {
                    val api = RetrofitClient.getInstance()
                    val response = api.uploadCdrFile(userId, body)
                    if (response.isSuccessful) {
                        val nextFileId = response.body()?.file_id
                        // Common numbers are requested only when the server returns a file id and
                        // a base file was chosen earlier. Otherwise a successful upload ends with
                        // no message.
                        if (nextFileId != null && currentCompareFileId != -1) {
                            fetchCommonNumbers(currentCompareFileId, nextFileId)
                        }
                    } else {
                        showToast("अपलोड फेल हुआ")
                    }
                } catch (e: Exception) {
                    showToast("त्रुटि: ${e.message}")
                }
            }
        } catch (e: Exception) {
            showToast("Error parsing URL: ${e.message}")
        }
    }

    /**
     * The toast shows before the task starts. The URI list goes to ShadowTrackerUploadCoroutine
     * inside lifecycleScope.
     */
    private fun uploadShadowTrackerFiles(uris: List<Uri>) {
        showToast("शैडो ट्रैकर के लिए फाइलें अपलोड हो रही हैं...")
        lifecycleScope.launch { ShadowTrackerUploadCoroutine(uris, this@MainActivity).invoke() }
    }

    /**
     * ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE and EXTRA_ALLOW_MULTIPLE can return several URIs
     * in clipData, which dumpAnalysisLauncher collects.
     */
    fun launchDumpAnalysisPicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        dumpAnalysisLauncher.launch(intent)
    }

    private fun uploadDumpAnalysisFiles(uris: List<Uri>) {
        showToast("टावर डंप विश्लेषण चल रहा है...")
        lifecycleScope.launch { DumpAnalysisUploadTask(uris, this@MainActivity)() }
    }

    /**
     * Render tower-dump analysis results:
     * summary counts, common numbers, top MSISDN, and CDR matches.
     */
    fun showDumpAnalysisDialog(data: DumpAnalysisResponse) {
        val scroll = ScrollView(this)
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(40, 30, 40, 30)
        }

        // Both local helpers append to the same layout, so sections appear in the order they are
        // called below.
        fun heading(text: String) {
            layout.addView(TextView(this).apply {
                this.text = text
                setTextColor(Color.BLACK)
                textSize = 15f
                setTypeface(typeface, android.graphics.Typeface.BOLD)
                setPadding(0, 16, 0, 8)
            })
        }
        fun line(text: String) {
            layout.addView(TextView(this).apply {
                this.text = text
                setTextColor(Color.DKGRAY)
                textSize = 14f
                setPadding(0, 4, 0, 4)
            })
        }

        heading("📊 सारांश")
        // Null counts are printed as 0.
        line("डंप फाइलें: ${data.total_dumps ?: 0}")
        line("कुल रिकॉर्ड: ${data.total_records ?: 0}")
        line("अद्वितीय नंबर: ${data.unique_numbers ?: 0}")

        val common = data.common_numbers
        // A section whose list is null or empty is left out. Headings show the full list size even
        // though rows are capped: 40 common numbers show "(40)" in the heading but list only 25.
        if (!common.isNullOrEmpty()) {
            heading("🔗 कॉमन नंबर (${common.size})")
            common.take(25).forEach {
                line("📞 ${it.number}  ·  ${it.dumps} dumps (${it.match_pct}%)  ·  ${it.count} hits")
            }
        }

        val top = data.top_numbers
        if (!top.isNullOrEmpty()) {
            heading("📋 टॉप MSISDN")
            top.take(20).forEach { line("• ${it.number}  (${it.count} hits)") }
        }

        val matches = data.cdr_matches
        if (!matches.isNullOrEmpty()) {
            heading("🎯 CDR से मैच (${matches.size})")
            matches.take(20).forEach {
                line("• ${it.number}  [${it.match_type}]  कॉल्स: ${it.call_count}")
            }
        }

        // The ScrollView holds the single LinearLayout, so a long result scrolls inside the
        // dialog.
        scroll.addView(layout)
        AlertDialog.Builder(this)
            .setTitle("🗼 Dump Analysis")
            .setView(scroll)
            .setPositiveButton("बंद करें", null)
            .show()
    }

    /**
     * Field text is read only when the generate button is pressed. Nothing is validated, so empty
     * fields are sent as empty strings.
     */
    fun showRequisitionDialog(fileId: Int, type: String) {
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(50, 40, 50, 40)
        }
        val etIo = EditText(this).apply { hint = "IO Name (e.g. Amit Kumar)" }
        val etStation = EditText(this).apply { hint = "Police Station" }
        val etCase = EditText(this).apply { hint = "Case No (e.g. 125/2026)" }
        val etSections = EditText(this).apply { hint = "Sections" }
        val etOperator = EditText(this).apply { hint = "Telecom Operator" }

        layout.addView(etIo)
        layout.addView(etStation)
        layout.addView(etCase)
        layout.addView(etSections)
        layout.addView(etOperator)

        // Only the exact string "dump" gets the dump title; any other type uses the CDR title.
        val title = if (type == "dump") "डंप मांग पत्र जनरेट करें" else "CDR मांग पत्र जनरेट करें"
        AlertDialog.Builder(this)
            .setTitle(title)
            .setView(layout)
            .setPositiveButton("जनरेट") { _, _ ->
                val req = RequisitionRequest(
                    io_name = etIo.text.toString(),
                    station = etStation.text.toString(),
                    case_no = etCase.text.toString(),
                    sections = etSections.text.toString(),
                    operator = etOperator.text.toString()
                )
                // The task runs in lifecycleScope, so it is tied to the activity's lifetime rather
                // than to the dialog's.
                lifecycleScope.launch {
                    RequisitionDialogTask(type, fileId, req, this@MainActivity)()
                }
            }
            .setNegativeButton("रद्द", null)
            .show()
    }

    /**
     * Follows the same pattern as showRequisitionDialog, with four fields and no type. The request
     * and the file id go to LegalReportDialogTask.
     */
    fun showLegalReportDialog(fileId: Int) {
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(50, 40, 50, 40)
        }
        val etIo = EditText(this).apply { hint = "IO Name" }
        val etStation = EditText(this).apply { hint = "Police Station" }
        val etCase = EditText(this).apply { hint = "Case No" }
        val etSummary = EditText(this).apply { hint = "Executive Summary" }

        layout.addView(etIo)
        layout.addView(etStation)
        layout.addView(etCase)
        layout.addView(etSummary)

        AlertDialog.Builder(this)
            .setTitle("कानूनी सारांश रिपोर्ट")
            .setView(layout)
            .setPositiveButton("जनरेट") { _, _ ->
                val req = LegalReportRequest(
                    io_name = etIo.text.toString(),
                    station = etStation.text.toString(),
                    case_no = etCase.text.toString(),
                    summary_text = etSummary.text.toString()
                )
                lifecycleScope.launch {
                    LegalReportDialogTask(fileId, req, this@MainActivity)()
                }
            }
            .setNegativeButton("रद्द", null)
            .show()
    }

    /**
     * Full-screen dialog showing the given HTML. The inflated layout must contain the four ids
     * looked up below, or the first use of a missing view throws.
     */
    fun showWebViewDialog(htmlContent: String) {
        val dialog = Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
        dialog.setContentView(R.layout.dialog_webview)

        val webView = dialog.findViewById<WebView>(R.id.dialogWebView)
        val btnClose = dialog.findViewById<MaterialButton>(R.id.btnCloseDialog)
        val btnPrint = dialog.findViewById<MaterialButton>(R.id.btnDownloadPdf)
        val btnSharePdf = dialog.findViewById<MaterialButton>(R.id.btnSharePdf)

        webView.settings.javaScriptEnabled = true
        // With a null base URL the content loads with an about:blank origin.
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)

        btnClose.setOnClickListener { dialog.dismiss() }

        btnPrint.setOnClickListener {
            try {
                val printManager = getSystemService(Context.PRINT_SERVICE) as android.print.PrintManager
                val printAdapter = webView.createPrintDocumentAdapter("SDR_Report")
                // Default PrintAttributes leave paper size and margins to the system print dialog.
                printManager.print("SDR Report", printAdapter, android.print.PrintAttributes.Builder().build())
            } catch (e: Exception) {
                showToast("PDF जनरेट करने में त्रुटि: ${e.message}")
            }
        }

        // Sharing renders the same WebView into a PDF file through sharePdfFromWebView.
        btnSharePdf.setOnClickListener { sharePdfFromWebView(webView) }

        dialog.show()
    }

    private fun sharePdfFromWebView(webView: WebView) {
        showToast("PDF तैयार किया जा रहा है... कृपया प्रतीक्षा करें")

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // getExternalFilesDir is app-specific storage. mkdirs creates the reports folder
                // on first use.
                val reportsDir = File(getExternalFilesDir(null), "reports")
                if (!reportsDir.exists()) reportsDir.mkdirs()

                val timeStamp = System.currentTimeMillis()
                // The millisecond timestamp gives each export its own name, so earlier reports are
                // kept rather than overwritten.
                val pdfFile = File(reportsDir, "Report_${timeStamp}.pdf")

                val pdfDocument = PdfDocument()
                // WebView drawing must happen on the main thread, so rendering into the
                // PdfDocument switches to Main. Writing the file then continues on IO.
                withContext(Dispatchers.Main) { renderWebViewPage(webView, pdfDocument) }

                val fos = FileOutputStream(pdfFile)
                // finally closes both the document and the stream even if writeTo fails; the
                // exception still reaches the catch below.
                try { pdfDocument.writeTo(fos) } finally { pdfDocument.close(); fos.close() }

                // The authority is the package name plus ".fileprovider". getUriForFile throws
                // IllegalArgumentException when no such provider covers this path, and the catch
                // turns that into an error message.
                val pdfUri = FileProvider.getUriForFile(this@MainActivity, "${applicationContext.packageName}.fileprovider", pdfFile)
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "application/pdf"
                    putExtra(Intent.EXTRA_STREAM, pdfUri)
                    // The read grant lets the receiving app open the content URI without holding
                    // storage permission.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                withContext(Dispatchers.Main) { launchShareChooser(shareIntent) }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { showPdfShareError(e) }
            }
        }
    }

    fun showImeiListDialog(imeis: List<String>) {
        val scroll = ScrollView(this)
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(40, 40, 40, 40)
        }

        // One bullet row per IMEI, in list order; the dialog title shows the count.
        imeis.forEach {
            layout.addView(TextView(this).apply {
                text = "• $it"
                setTextColor(Color.BLACK)
                textSize = 16f
                setPadding(0, 16, 0, 16)
            })
        }
        scroll.addView(layout)

        AlertDialog.Builder(this)
            .setTitle("📱 IMEI स्वैपिंग (${imeis.size})")
            .setView(scroll)
            .setPositiveButton("बंद करें", null)
            .show()
    }

    /**
     * Builds one horizontal bar per hour. distribution is keyed by "HH:00" strings, and an hour
     * missing from the map shows 0.
     */
    fun showHourDistributionGraph(title: String, distribution: Map<String, Int>?, isNightOnly: Boolean) {
        if (distribution.isNullOrEmpty()) {
            showToast("कोई डेटा उपलब्ध नहीं है")
            return
        }

        // The largest count defines a full-length bar.
        val maxCount = distribution.values.maxOrNull() ?: 1
        val scroll = ScrollView(this)
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(40, 40, 40, 40)
        }

        // Night mode lists eight hours, from 22:00 through 05:00 across midnight. Otherwise all 24
        // hours from 00:00 to 23:00 are listed.
        val hours = if (isNightOnly) {
            listOf("22:00", "23:00", "00:00", "01:00", "02:00", "03:00", "04:00", "05:00")
        } else {
            (0..23).map { String.format("%02d:00", it) }
        }

        hours.forEach { hour ->
            val count = distribution[hour] ?: 0
            // Converts 24-hour to 12-hour time: "00:00" gives 12:00 AM, "12:00" gives 12:00 PM,
            // and "13:00" gives 01:00 PM.
            val hr = hour.split(":")[0].toInt()
            val amPm = if (hr < 12) "AM" else "PM"
            val displayHr = when {
                hr == 0 -> 12
                hr > 12 -> hr - 12
                else -> hr
            }
            val formattedHour = String.format("%02d:00 %s", displayHr, amPm)

            val row = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 8, 0, 8)
                }
                gravity = Gravity.CENTER_VERTICAL
            }

            row.addView(TextView(this).apply {
                text = formattedHour
                setTextColor(Color.BLACK)
                textSize = 12f
                layoutParams = LinearLayout.LayoutParams(220, ViewGroup.LayoutParams.WRAP_CONTENT)
            })

            val progressLayout = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                // Zero width with weight 1 lets the bar area fill the row space left between the
                // fixed-width 220 and 80 labels.
                layoutParams = LinearLayout.LayoutParams(0, 40, 1f).apply { setMargins(16, 0, 16, 0) }
            }
            val activeBar = View(this).apply {
                setBackgroundColor(if (isNightOnly) Color.parseColor("#FF5252") else Color.parseColor("#448AFF"))
                // Bar length comes from the weights. Count 4 against a maxCount of 10 gives
                // weights 4 and 6, so the colored part fills 40% of the area; the hour holding the
                // maximum gets an empty spacer of weight 0.
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, count.toFloat())
            }
            val emptyBar = View(this).apply {
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (maxCount - count).toFloat())
            }
            progressLayout.addView(activeBar)
            progressLayout.addView(emptyBar)
            row.addView(progressLayout)

            row.addView(TextView(this).apply {
                text = count.toString()
                setTextColor(Color.BLACK)
                textSize = 14f
                layoutParams = LinearLayout.LayoutParams(80, ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = Gravity.END
            })

            layout.addView(row)
        }

        scroll.addView(layout)
        AlertDialog.Builder(this).setTitle(title).setView(scroll).setPositiveButton("बंद करें", null).show()
    }

    private fun fetchCommonNumbers(fileId1: Int, fileId2: Int) {
        // FetchCommonNumbers receives both file ids and this activity, and runs in lifecycleScope.
        lifecycleScope.launch { FetchCommonNumbers(fileId1, fileId2, this@MainActivity).fetch() }
    }

    fun showCommonNumbersDialog(numbers: List<String>?) {
        val builder = AlertDialog.Builder(this).setTitle("Common Number Finder")
        // A null or empty list shows the no-match message; otherwise each number gets its own
        // line.
        if (numbers.isNullOrEmpty()) {
            builder.setMessage("कोई कॉमन नंबर नहीं मिला।")
        } else {
            builder.setMessage("मिले गए कॉमन नंबर्स:\n\n" + numbers.joinToString("\n"))
        }
        builder.setPositiveButton("OK", null).show()
    }

    fun fetchLinkAnalysis(fileId: Int) {
        // Calls the top-level function imported under the alias fetchCdrLinkAnalysis. The alias
        // keeps this member of the same name from calling itself.
        lifecycleScope.launch { fetchCdrLinkAnalysis(fileId) }
    }

    fun showLinkAnalyzerDialog(links: List<ContactStat>?) {
        val builder = AlertDialog.Builder(this).setTitle("Link Analyzer (Top 30)")
        // Every entry passed in is listed, one per line; the "Top 30" in the title is not enforced
        // here.
        if (links.isNullOrEmpty()) {
            builder.setMessage("कोई लिंक्स नहीं मिले।")
        } else {
            val msgList = StringBuilder()
            links.forEach { link -> msgList.append("📞 ${link.b_party_no} - ${link.call_count} Calls\n") }
            builder.setMessage(msgList.toString())
        }
        builder.setPositiveButton("OK", null).show()
    }

    private fun logout() {
        showToast("लॉगआउट!")
        // Starts LoginActivity and then finishes this one, so Back does not return to this screen.
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    /**
     * Short toast on this activity's context. Code running on IO switches to Main before showing
     * messages, as the uploads here do.
     */
    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
