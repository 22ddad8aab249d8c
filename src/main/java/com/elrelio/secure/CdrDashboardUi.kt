/*
 * Renders a CDR dashboard response into MainActivity's views: summary text, contact and IMEI
 * lists, a trajectory map with markers and a connecting line, analytics tiles, and click handlers
 * for follow-up actions. Each container and the map's overlays are cleared before being refilled,
 * so a later call for another file replaces the earlier content instead of adding to it. The
 * handlers capture this response's data and fileId. Because setOnClickListener replaces any
 * earlier listener, the most recent call decides what each button acts on. Plotted trajectory
 * points also become timelineCoords, which the playback seek bar indexes.
 */
package com.elrelio.secure

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline
import retrofit2.Response

/**
 * When the response is not successful nothing is touched, so the views keep whatever a previous
 * call showed.
 */
internal fun MainActivity.applyCdrDashboard(response: Response<CdrDashboardResponse>, fileId: Int) {
    if (response.isSuccessful) {
        val data = response.body()!!

        // Main Card
        binding.layoutCdrResults.visibility = View.VISIBLE

        // Update TextViews
        binding.tvCdrTarget.text = "Target No: ${data.target_no}"
        binding.tvCdrOperator.text = "Operator: ${data.operator}"
        binding.tvCdrCalls.text = "Total Calls: ${data.total_calls}"
        binding.tvCdrInOut.text = "Incoming: ${data.incoming_calls} | Outgoing: ${data.outgoing_calls}"
        binding.tvCdrDuration.text = "Total Duration: ${data.total_duration} sec"
        binding.tvCdrDates.text = "Date: ${data.date_range}"

        // Top Contacts Render
        binding.llCdrContactsContainer.removeAllViews()
        // One TextView is added per contact, in the order the list arrives; an empty list leaves
        // the container empty.
        data.top_contacts.forEach { contact ->
            val tvContact = TextView(this).apply {
                text = "📞 ${contact.b_party_no} : ${contact.call_count} Calls (${contact.total_duration} sec)"
                setTextColor(Color.WHITE)
                setPadding(0, 8, 0, 8)
            }
            binding.llCdrContactsContainer.addView(tvContact)
        }

        // Top IMEIs Render
        binding.llCdrImeisContainer.removeAllViews()
        // top_imeis may be null, and then the container stays empty after the clear above.
        data.top_imeis?.forEach { imei ->
            val tvImei = TextView(this).apply {
                text = "📱 IMEI: ${imei.imei} : ${imei.count} Calls"
                setTextColor(Color.WHITE)
                setPadding(0, 8, 0, 8)
            }
            binding.llCdrImeisContainer.addView(tvImei)
        }

        // Trajectory & Map Trajectory Render
        binding.llCdrTrajectoryContainer.removeAllViews()
        // Clearing the overlays drops the markers and line of any previously shown file before the
        // new ones are added.
        binding.mapTrajectory.overlays.clear()

        if (!data.trajectory.isNullOrEmpty()) {
            val geoPoints = mutableListOf<GeoPoint>()

            data.trajectory.forEach { loc ->
                // Parse and Plot on Map
                val lat = loc.latitude
                val lon = loc.longitude
                // Entries missing either coordinate are skipped for both the markers and the line.
                // For example, 5 entries with one null longitude give 4 points.
                if (lat != null && lon != null) {
                    val point = GeoPoint(lat, lon)
                    geoPoints.add(point)

                    // Add Marker for every location event
                    val marker = Marker(binding.mapTrajectory)
                    marker.position = point
                    marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
                    marker.title = "${loc.time}\n${loc.address}"
                    binding.mapTrajectory.overlays.add(marker)
                }
            }

            // Reached with at least one plotted point; if every entry lacked coordinates, the map
            // and playback controls are hidden instead.
            if (geoPoints.isNotEmpty()) {
                binding.mapTrajectory.visibility = View.VISIBLE
                binding.mapTrajectory.setTileSource(TileSourceFactory.MAPNIK)
                binding.mapTrajectory.setMultiTouchControls(true)

                val polyline = Polyline()
                polyline.setPoints(geoPoints)
                polyline.setColor(Color.parseColor("#38bdf8"))
                polyline.setWidth(5f)
                // osmdroid draws overlays in list order, so the line, added after the markers, is
                // drawn over them.
                binding.mapTrajectory.overlays.add(polyline)

                if (geoPoints.size > 1) {
                    val boundingBox = BoundingBox.fromGeoPoints(geoPoints)
                    // The zoom is posted so it runs after the map, which may have just become
                    // visible, has been laid out; 100 is the border in pixels around the fitted
                    // points.
                    binding.mapTrajectory.post {
                        binding.mapTrajectory.zoomToBoundingBox(boundingBox, true, 100)
                    }
                } else {
                    // A single point has no extent to fit, so a fixed zoom of 15 centred on that
                    // point is used.
                    binding.mapTrajectory.controller.setZoom(15.0)
                    binding.mapTrajectory.controller.setCenter(geoPoints[0])
                }

                // This uses the same non-null test as geoPoints, so timeline index i matches the
                // i-th plotted point.
                timelineCoords = data.trajectory
                    .filter { it.latitude != null && it.longitude != null }
                if (timelineCoords.isNotEmpty()) {
                    binding.llPlaybackControls.visibility = View.VISIBLE
                    // The seek bar range is 0 to size-1, one step per point; for example, 4 points
                    // give a max of 3.
                    binding.seekBarTimeline.max = timelineCoords.size - 1
                    binding.seekBarTimeline.progress = 0
                    // Playback state is set to the first point before the listeners are attached.
                    updateTimelineState(0)
                    setupPlaybackListeners()
                } else {
                    binding.llPlaybackControls.visibility = View.GONE
                }
            } else {
                binding.mapTrajectory.visibility = View.GONE
                binding.llPlaybackControls.visibility = View.GONE
            }
        } else {
            // A placeholder message goes in the trajectory container when trajectory is null or
            // empty.
            val tvEmpty = TextView(this).apply {
                text = "लोकेशन डेटा उपलब्ध नहीं है"
                setTextColor(Color.parseColor("#888888"))
            }
            binding.llCdrTrajectoryContainer.addView(tvEmpty)
            binding.mapTrajectory.visibility = View.GONE
            binding.llPlaybackControls.visibility = View.GONE
        }

        // Advanced Analytics
        binding.llAdvancedAnalytics.visibility = View.VISIBLE

        // Night Calls
        binding.tvNightCalls.text = (data.night_calls ?: 0).toString()

        // Peak Hours
        if (!data.peak_hours.isNullOrEmpty()) {
            // The first entry after sorting with EntryValueDescendingComparator is shown with its
            // count; the isNullOrEmpty check above keeps first() from throwing on an empty map.
            val topPeak = data.peak_hours.entries.sortedWith(EntryValueDescendingComparator()).first()
            binding.tvPeakHours.text = "${topPeak.key}\n(${topPeak.value} Calls)"
        } else {
            binding.tvPeakHours.text = "--"
        }

        // Silent Period
        if (data.silent_period != null) {
            // Shows the duration in hours and the start value on a second line; a null
            // silent_period shows "--".
            binding.tvSilentPeriod.text = "${data.silent_period.duration_hours}h\n(${data.silent_period.start})"
        } else {
            binding.tvSilentPeriod.text = "--"
        }

        // IMEI Swapping
        binding.tvImeiSwapping.text = (data.imei_swapping_count ?: 0).toString()
        // data.imeis is read when the card is clicked. A null or empty list shows a toast instead
        // of the dialog.
        binding.cardImeiSwapping.setOnClickListener {
            if (!data.imeis.isNullOrEmpty()) {
                showImeiListDialog(data.imeis)
            } else {
                showToast("कोई IMEI डेटा उपलब्ध नहीं है")
            }
        }

        // Call Link Analyzer
        binding.btnLinkAnalyzer.setOnClickListener {
            fetchLinkAnalysis(fileId)
        }

        // Compare CDR
        binding.btnCompareCdr.setOnClickListener {
            // The picker returns asynchronously, so fileId is stored in the activity field before
            // launch rather than carried in the Intent.
            currentCompareFileId = fileId
            val pickerIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                // Together with CATEGORY_OPENABLE, this lets any file type that can be opened as a
                // stream be chosen.
                type = "*/*"
            }
            comparePickerLauncher.launch(pickerIntent)
        }

        // Dump Requisition
        binding.btnDumpRequisition.setOnClickListener {
            showRequisitionDialog(fileId, "dump")
        }

        // CDR Requisition
        binding.btnCdrRequisition.setOnClickListener {
            showRequisitionDialog(fileId, "cdr")
        }

        // Unified Legal Report
        binding.btnLegalReport.setOnClickListener {
            showLegalReportDialog(fileId)
        }

        // Shadow Tracker & Dump Analysis Module
        binding.btnShadowTracker.setOnClickListener {
            // The same field is set before this picker too, so whichever picker was launched last
            // sets currentCompareFileId.
            currentCompareFileId = fileId
            val pickerIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true) // मल्टीपल फाइल्स सेलेक्ट होंगी
            }
            shadowTrackerLauncher.launch(pickerIntent)
        }

        binding.btnDumpAnalysisModule.setOnClickListener {
            currentCompareFileId = fileId
            launchDumpAnalysisPicker()
        }

        // Hour Distribution Graphs
        val hourDist = data.hour_distribution
        binding.cardPeakHours.setOnClickListener {
            showHourDistributionGraph("⏰ पीक आवर्स", hourDist, isNightOnly = false)
        }
        binding.cardNightCalls.setOnClickListener {
            showHourDistributionGraph("🌙 रात के कॉल्स", hourDist, isNightOnly = true)
        }

    }
}
