/*
 * Renders the chart and map views into real bitmaps under Robolectric's native graphics and checks
 * the colours at chosen pixels, so each assertion depends on the views' geometry and palette.
 * draw() fixes size and layout before every check, and touch() builds multi-pointer events that
 * drive the map's gestures.
 */
package com.elrelio.secure

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Exact measure specs plus layout at the origin make the view's size equal the bitmap's;
     * drawing without layout would give a view of zero width and height.
     */
    private fun draw(v: View, w: Int, h: Int): Bitmap {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, w, h)
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }
    }

    @Test
    fun chartDrawsBarsAndPieSlices() {
        val chart = CdrChartView(app)
        val bg = Color.parseColor("#050d1f"); val cyan = Color.parseColor("#00d5ff")
        // Values 1 and 4 in a 500-wide view: the taller bar b covers (375,100), while the shorter
        // bar a leaves background at (150,100) yet still covers (150,250) near the bottom.
        chart.setData(listOf("a", "b"), listOf(1f, 4f), CdrChartView.Mode.BAR, "")
        var bmp = draw(chart, 500, 300)
        assertEquals(listOf(bg, cyan, cyan), listOf(bmp.getPixel(150, 100), bmp.getPixel(150, 250), bmp.getPixel(375, 100)))

        // With equal values the two probe points fall in different slices, one cyan and one
        // yellow.
        chart.setData(listOf("a", "b"), listOf(1f, 1f), CdrChartView.Mode.PIE, "")
        bmp = draw(chart, 500, 300)
        assertEquals(listOf(cyan, Color.parseColor("#facc15")), listOf(bmp.getPixel(330, 160), bmp.getPixel(250, 160)))
    }

    @Test
    fun mapDrawsTheTrackPlaysItAndReportsTappedPoints() {
        val map = CdrMapView(app)
        val a = MapPt(25.0, 85.0, "10:00", false); val b = MapPt(26.0, 86.0, "23:00", true)
        map.setTrack(listOf(a, b))
        // first point at the plot's bottom-left (50, 350), last at its top-right (350, 50)
        var bmp = draw(map, 400, 400)
        assertEquals(Color.parseColor("#ef4444"), bmp.getPixel(350, 50))   // END
        map.playTo(1)
        bmp = draw(map, 400, 400)
        assertEquals(Color.parseColor("#39ff14"), bmp.getPixel(50, 350))   // moving head

        var tapped: MapPt? = null
        map.onPointClick = { tapped = it }
        val t = SystemClock.uptimeMillis()
        // Down and up 50 ms apart at (345,55), five pixels from b's plotted spot (350,50), count
        // as a tap on b.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 345f, 55f, 0))
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 345f, 55f, 0))
        assertEquals(b, tapped)

        // pinch, lift the second finger, then drag on with the first: the map pans by the drag alone
        touch(map, MotionEvent.ACTION_DOWN, 100f, 100f)
        // Pointer index 1 is packed into the action's high bits, so this is the second finger
        // going down.
        touch(map, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f, 100f, 200f, 200f)
        touch(map, MotionEvent.ACTION_MOVE, 60f, 60f, 160f, 160f)
        touch(map, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60f, 60f, 160f, 160f)
        touch(map, MotionEvent.ACTION_MOVE, 70f, 70f)
        touch(map, MotionEvent.ACTION_UP, 70f, 70f)
        map.showAll()
        // After the lift, the remaining finger moves from (60,60) to (70,70), which shifts END
        // from (350,50) to (360,60).
        assertEquals(Color.parseColor("#ef4444"), draw(map, 400, 400).getPixel(360, 60))   // END moved by (10, 10)

        // a track with no points among several is skipped
        map.setTracks(listOf(0 to listOf(a, b), 1 to emptyList()))
        assertEquals(Color.parseColor("#facc15"), draw(map, 400, 400).getPixel(350, 50))   // head dot
    }

    /**
     * Takes x,y pairs, one per pointer, with ids 0 to n-1 and both times zero; every pointer
     * shares one action, so callers encode the pointer index themselves.
     */
    private fun touch(v: View, action: Int, vararg xy: Float) {
        val n = xy.size / 2
        val props = Array(n) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = Array(n) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1] } }
        v.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }
}
