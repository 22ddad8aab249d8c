/*
 * Draws one or more latitude/longitude tracks on a dark Canvas, with a grid, axis labels, a fixed
 * info line and a scale bar, and reports which point the user taps. setTrack or setTracks loads
 * points, and reset flattens them into allPts. onDraw then recomputes pos, the unzoomed screen
 * position of every point in the same order as allPts. onTouchEvent changes scale, tx and ty for
 * pinch and drag, and maps a tap back through that transform onto pos. playTo limits drawing to a
 * prefix of the points, but only when exactly one track is loaded.
 */
package com.elrelio.secure

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/**
 * CDR नक्शा — GPS / सेल-टावर बिंदुओं का रास्ता Canvas पर.
 * - lon/lat ग्रिड + स्केल-बार.
 * - play मोड: setTrack + playTo(count) → बिंदु दर बिंदु रास्ता.
 */
class CdrMapView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    // [(colorIndex, points)] — colorIndex < 0: दिन/रात रंग; अन्यथा palette रंग
    private var tracks: List<Pair<Int, List<MapPt>>> = emptyList()
    /**
     * All track points concatenated in track order, so index i here matches pos[i].
     */
    private var allPts: List<MapPt> = emptyList()
    /**
     * Filled in onDraw before the zoom/pan transform, so it holds base coordinates; until the
     * first draw its size differs from allPts and taps are ignored.
     */
    private val pos = ArrayList<Pair<Float, Float>>()   // प्रति-बिंदु स्क्रीन स्थिति (टैप-हिट)
    var onPointClick: ((MapPt) -> Unit)? = null          // टैप किए बिंदु का callback

    // ज़ूम/पैन (pinch + drag) — view-स्तरीय transform
    private var scale = 1f; private var tx = 0f; private var ty = 0f
    /**
     * lastDist 0 means no valid pinch baseline, so the next two-finger move only records a
     * distance without scaling.
     */
    private var lastDist = 0f; private var lastX = 0f; private var lastY = 0f
    private var downX = 0f; private var downY = 0f; private var moved = false

    /**
     * Clamped per track in onDraw to 1..track size, so MAX_VALUE simply means every point is
     * shown.
     */
    private var visibleCount = Int.MAX_VALUE   // play मोड में दर्शाए जाने वाले बिंदुओं की संख्या

    /** play के दौरान पूरा रास्ता (धुंधली रेखा) */
    private val ghost = Paint().apply { color = Color.parseColor("#25406b"); strokeWidth = 2f; isAntiAlias = true }
    private val ring = Paint().apply { color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 2.5f; isAntiAlias = true }
    private val moveP = Paint().apply { color = Color.parseColor("#39ff14"); isAntiAlias = true }
    /**
     * Track colorIndex picks from here modulo 3, so index 4 gets the second colour.
     */
    private val pal = intArrayOf(
        Color.parseColor("#00d5ff"), Color.parseColor("#e879f9"), Color.parseColor("#22c55e"))
    private val dayC = Color.parseColor("#00d5ff")     // दिन पिंग
    private val nightC = Color.parseColor("#f59e0b")   // रात पिंग

    // single-track (दिन/रात रंग, play समर्थन)
    fun setTrack(pts: List<MapPt>) { tracks = listOf(-1 to pts); reset() }

    // कई ट्रैक एक साथ (प्रति-ट्रैक palette रंग)
    fun setTracks(tr: List<Pair<Int, List<MapPt>>>) { tracks = tr; reset() }

    // play मोड: पहले count बिंदु दिखाएँ (केवल single-track में)
    fun playTo(count: Int) { visibleCount = count; invalidate() }
    fun showAll() { visibleCount = Int.MAX_VALUE; invalidate() }

    /**
     * Also clears play progress and zoom/pan, so a new track always starts fully visible and
     * unzoomed.
     */
    private fun reset() {
        allPts = buildList { tracks.forEach { addAll(it.second) } }
        visibleCount = Int.MAX_VALUE; scale = 1f; tx = 0f; ty = 0f; invalidate()
    }

    private val bg = Paint().apply { color = Color.parseColor("#050d1f") }
    private val grid = Paint().apply { color = Color.parseColor("#12324f"); strokeWidth = 1f }
    private val seg = Paint().apply { strokeWidth = 3f; isAntiAlias = true }
    private val dot = Paint().apply { color = Color.parseColor("#facc15"); isAntiAlias = true }
    private val startP = Paint().apply { color = Color.parseColor("#22c55e"); isAntiAlias = true }
    private val endP = Paint().apply { color = Color.parseColor("#ef4444"); isAntiAlias = true }
    private val txt = Paint().apply { color = Color.parseColor("#94a3b8"); textSize = 19f; isAntiAlias = true }
    private val bar = Paint().apply { color = Color.parseColor("#cbd5e1"); strokeWidth = 3f }

    /**
     * Linear map from longitude to x; e.g. l0=50, plotW=950 and a longitude halfway across the
     * range gives 50+475=525.
     */
    private fun toX(l0: Float, mnLon: Double, sLon: Double, plotW: Float, lon: Double) =
        l0 + (((lon - mnLon) / sLon) * plotW).toFloat()

    /**
     * Canvas y grows downward, so the offset is subtracted from height to put higher latitudes
     * nearer the top.
     */
    private fun toY(l0: Float, mnLat: Double, sLat: Double, plotH: Float, lat: Double) =
        height - l0 - (((lat - mnLat) / sLat) * plotH).toFloat()   // lat बढ़े तो मानचित्र-ऊपर

    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        c.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bg)
        if (allPts.isEmpty()) {
            c.drawText("कोई GPS / सेल-टावर निर्देशांक नहीं", 16f, height / 2f, txt); return
        }
        // The bounds cover all tracks together, so every track shares one projection.
        var mnLat = allPts[0].lat; var mxLat = allPts[0].lat
        var mnLon = allPts[0].lon; var mxLon = allPts[0].lon
        for (p in allPts) { mnLat = min(mnLat, p.lat); mxLat = max(mxLat, p.lat); mnLon = min(mnLon, p.lon); mxLon = max(mxLon, p.lon) }
        // If all points share one latitude, a 0.01 degree span is used instead, which avoids
        // dividing by zero and places them on the bottom edge.
        val sLat = if (mxLat - mnLat > 1e-6) mxLat - mnLat else 0.01
        val sLon = if (mxLon - mnLon > 1e-6) mxLon - mnLon else 0.01
        // A 50 px margin on the left and right; plotH leaves 50 px above and below.
        val l0 = 50f; val plotW = width - 2 * l0; val plotH = height - 100f

        // pos = मूल स्थिति (टैप-रिवर्स उसी पर)
        pos.clear()
        allPts.forEach { p -> pos.add(toX(l0, mnLon, sLon, plotW, p.lon) to toY(l0, mnLat, sLat, plotH, p.lat)) }

        c.save()
        // Translate and then scale, so a base point p appears at p*scale+t; the tap code inverts
        // exactly this.
        c.translate(tx, ty); c.scale(scale, scale)   // ज़ूम/पैन यहीं लागू

        // ग्रिड + अक्ष-लेबल (ज़ूम/पैन के साथ)
        for (i in 0..4) {
            val gx = l0 + plotW * i / 4f
            c.drawLine(gx, l0, gx, height - l0, grid)
            // Labels split the longitude span into quarters; the latitude labels below count down
            // from the top of the span because y runs downward.
            c.drawText(String.format("%.2f", mnLon + (sLon * i / 4.0)), gx - 16f, height - l0 + 18f, txt)
        }
        for (i in 0..4) {
            val gy = l0 + plotH * i / 4f
            c.drawLine(l0, gy, width - l0, gy, grid)
            c.drawText(String.format("%.2f", mnLat + (sLat * (4 - i) / 4.0)), 2f, gy + 6f, txt)
        }

        // रेखाएँ + बिंदु — प्रति-ट्रैक; सिंगल-ट्रैक में visibleCount तक (play प्रोग्रेस)
        val singleTrack = tracks.size == 1
        var off = 0
        // off is the index of this track's first point in pos, and it advances by each track's
        // size.
        for ((ci, pts) in tracks) {
            val total = pts.size
            // A track with no points has nothing to draw and adds nothing to pos.
            if (total == 0) continue
            // The playTo prefix applies only when exactly one track is loaded; with several tracks
            // every point is drawn.
            val cnt = if (singleTrack) visibleCount.coerceIn(1, total) else total
            // The ghost path below is drawn only while the prefix is shorter than the track.
            val animating = singleTrack && cnt < total

            // play के दौरान पूरा रास्ता धुंधली रेखा में
            if (animating) for (k in 1 until total)
                c.drawLine(pos[off + k - 1].first, pos[off + k - 1].second,
                    pos[off + k].first, pos[off + k].second, ghost)

            // रेखा — दिखे भाग पर: दिन/रात (colorIndex < 0) अथवा per-track रंग
            for (k in 1 until cnt) {
                // With colorIndex below 0, each segment takes the day or night colour of the point
                // it ends at.
                seg.color = if (ci < 0) {
                    if (pts[k].night) nightC else dayC
                } else pal[ci % pal.size]
                c.drawLine(pos[off + k - 1].first, pos[off + k - 1].second,
                    pos[off + k].first, pos[off + k].second, seg)
            }
            // छोटे बिंदु (केवल दिखे)
            for (k in 0 until cnt) {
                // The first and last visible points are skipped because the larger start and head
                // markers cover them.
                if (k == 0 || k == cnt - 1) continue
                c.drawCircle(pos[off + k].first, pos[off + k].second, 4f, dot)
            }
            // START हरा (हमेशा)
            c.drawCircle(pos[off].first, pos[off].second, 13f, startP)

            // The head is red once the whole track is shown, bright green while playing, and a
            // yellow dot with several tracks.
            val reached = cnt >= total
            val live = animating && !reached
            val headP = if (singleTrack) (if (reached) endP else moveP) else dot
            c.drawCircle(pos[off + cnt - 1].first, pos[off + cnt - 1].second, if (reached) 12f else 10f, headP)
            c.drawCircle(pos[off + cnt - 1].first, pos[off + cnt - 1].second, 15f, ring)
            // The visible head point's time is labelled, with the live marker added only mid-play.
            c.drawText(pts[cnt - 1].time + (if (live) "  ● चालू" else ""),
                pos[off + cnt - 1].first + 10f, pos[off + cnt - 1].second - 10f, txt)
            off += total
        }

        c.restore()   // ज़ूम/पैन ख़त्म — नीचे की जानकारी/स्केल-बार बिना ज़ूम के

        // जानकारी-पंक्ति + स्केल-बार (स्थिर)
        c.drawText("अंक: ${if (singleTrack) minOf(visibleCount, allPts.size) else allPts.size}/${allPts.size}  ·  हरा=START लाल=END" +
            (if (tracks.size > 1) "  ·  ${tracks.size} ट्रैक" else ""), l0, 20f, txt)
        // Drawn after restore, so this legend stays fixed while the map zooms and pans.
        c.drawText("दिन=नीला · रात=नारंगी · pinch-zoom/drag · टैप→डिटेल", l0, height - 24f, txt)
        val kmPerDegLon = 111.0
        val scaleKm = 10.0   // 10 किमी दर्शाता बार
        // Uses 111 km per degree of longitude; e.g. sLon=0.5 spans 55.5 km, so 10 km is about 171
        // px on a 950 px plot, clamped to at least 24 px.
        val scalePx = ((scaleKm / (sLon * kmPerDegLon)) * plotW).toFloat().coerceIn(24f, plotW)
        val sy = height - 6f
        c.drawLine(l0, sy, l0 + scalePx, sy, bar)
        c.drawLine(l0, sy - 5f, l0, sy + 5f, bar)
        c.drawLine(l0 + scalePx, sy - 5f, l0 + scalePx, sy + 5f, bar)
    }

    /**
     * Finger spread for pinch; it returns 0 with one pointer, which acts as no baseline.
     */
    private fun dist(e: MotionEvent): Float =
        if (e.pointerCount < 2) 0f else hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1))

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            // Resets the tap/drag state so every gesture starts as a possible tap.
            MotionEvent.ACTION_DOWN -> { downX = e.x; downY = e.y; lastX = e.x; lastY = e.y; lastDist = 0f; moved = false }
            MotionEvent.ACTION_POINTER_DOWN -> lastDist = dist(e)
            MotionEvent.ACTION_MOVE -> {
                if (e.pointerCount >= 2) {                       // pinch → ज़ूम
                    val d = dist(e)
                    // The scale changes by the ratio of spreads, e.g. 200 to 300 px multiplies it
                    // by 1.5, kept within 0.4..6.
                    if (lastDist > 0f) scale = (scale * (d / lastDist)).coerceIn(0.4f, 6f)
                    lastDist = d; moved = true
                } else {                                                   // drag → पैन
                    // Pan follows every move, but only movement beyond 10 px from the down point
                    // turns the gesture from a tap into a drag.
                    tx += e.x - lastX; ty += e.y - lastY; lastX = e.x; lastY = e.y
                    if (Math.abs(e.x - downX) > 10f || Math.abs(e.y - downY) > 10f) moved = true
                }
                invalidate()
            }
            // Dropping the baseline avoids a jump when fingers change, and a drag goes on from
            // where the finger that stays down is.
            MotionEvent.ACTION_POINTER_UP -> {
                lastDist = 0f; val k = if (e.actionIndex == 0) 1 else 0; lastX = e.getX(k); lastY = e.getY(k)
            }
            MotionEvent.ACTION_UP -> {
                if (!moved && pos.size == allPts.size) {                   // टैप (ड्रैग नहीं) → बिंदु डिटेल
                    // Undoes the translate/scale; e.g. tx=100, scale=2, x=300 gives base x 100.
                    val sx = (e.x - tx) / scale; val sy = (e.y - ty) / scale
                    // The nearest point within 60 base units wins, so at higher zoom the hit
                    // circle looks larger on screen.
                    var best = -1; var bd = 60f   // बिना-ज़ूम निर्देशांक में 60 की हिट-त्रिज्या
                    for (i in pos.indices) {
                        val dd = hypot(sx - pos[i].first, sy - pos[i].second)
                        if (dd < bd) { bd = dd; best = i }
                    }
                    if (best >= 0) onPointClick?.invoke(allPts[best])
                }
                lastDist = 0f
            }
        }
        // All events are consumed so this view receives the whole gesture.
        return true
    }
}
