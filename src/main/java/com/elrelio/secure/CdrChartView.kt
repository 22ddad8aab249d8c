/*
 * Draws one series of values, with optional labels, onto its own canvas as a bar, line or pie
 * chart. Callers pass everything through setData, which replaces all four fields at once and asks
 * for a redraw. onDraw then paints the background and title and branches on the mode. Bar and line
 * heights are scaled against the largest value, floored at 1, while pie slices are scaled against
 * the sum of the values.
 */
package com.elrelio.secure

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Custom-drawn LINE / BAR / PIE chart. */
class CdrChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    enum class Mode { LINE, BAR, PIE }

    private var labels: List<String> = emptyList()
    private var values: List<Float> = emptyList()
    private var mode: Mode = Mode.BAR
    private var title: String = ""

    private val bg = Paint().apply { color = Color.parseColor("#050d1f") }
    private val bar = Paint().apply { color = Color.parseColor("#00d5ff"); isAntiAlias = true }
    private val line = Paint().apply { color = Color.parseColor("#facc15"); strokeWidth = 3f; isAntiAlias = true; style = Paint.Style.STROKE }
    private val dot = Paint().apply { color = Color.parseColor("#facc15"); isAntiAlias = true }
    private val txt = Paint().apply { color = Color.parseColor("#cbd5e1"); textSize = 22f; isAntiAlias = true }
    private val head = Paint().apply { color = Color.parseColor("#00ffcc"); textSize = 26f; isAntiAlias = true; isFakeBoldText = true }
    private val pieColors = intArrayOf(
        Color.parseColor("#00d5ff"), Color.parseColor("#facc15"), Color.parseColor("#ff4d6d"),
        Color.parseColor("#22c55e"), Color.parseColor("#a855f7"), Color.parseColor("#f97316"),
        Color.parseColor("#38bdf8"), Color.parseColor("#e879f9")
    )

    /**
     * Labels pair with values by index, and a shorter label list draws blank labels instead of
     * failing, because drawing reads them with getOrElse.
     */
    fun setData(labels: List<String>, values: List<Float>, mode: Mode, title: String) {
        this.labels = labels; this.values = values; this.mode = mode; this.title = title
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bg)
        canvas.drawText(title, 10f, 24f, head)
        // With no values only the title and the placeholder text are drawn, so the scaling and
        // divisions below never see an empty list.
        if (values.isEmpty()) { canvas.drawText("कोई डेटा नहीं", 10f, height / 2f, txt); return }
        val pad = 40f
        val top = 40f
        val bottom = height - 30f
        val right = width - 10f
        // The floor of 1 means a series that stays below 1 is not stretched to full height; for
        // example, values 0.5 and 0.25 fill half and a quarter of the plot height.
        val max = (values.maxOrNull() ?: 1f).coerceAtLeast(1f)

        when (mode) {
            Mode.BAR -> {
                // Each bar gets an equal share of the width, less a 4px gap; for example, a width
                // of 500 with 5 values gives (490 - 40) / 5 - 4 = 86px bars.
                val bw = (right - pad) / values.size.coerceAtLeast(1) - 4f
                var x = pad
                values.forEachIndexed { i, v ->
                    val h = (bottom - top) * (v / max)
                    canvas.drawRect(x, bottom - h, x + bw, bottom, bar)
                    // Labels are drawn under the bars only when there are 12 values or fewer.
                    if (values.size <= 12) canvas.drawText(labels.getOrElse(i) { "" }, x, bottom + 20f, txt)
                    x += bw + 4f
                }
            }
            Mode.LINE -> {
                val paintAxis = Paint(bar).apply { strokeWidth = 1.5f; color = Color.parseColor("#334155") }
                canvas.drawLine(pad, bottom, right, bottom, paintAxis)
                canvas.drawLine(pad, top, pad, bottom, paintAxis)
                // With a single value the divisor is floored to 1, so the lone point sits on the
                // left axis and there is no division by zero.
                val step = (right - pad) / (values.size - 1).coerceAtLeast(1)
                // These starting values are never drawn from, because a segment is drawn only from
                // index 1 onward.
                var prevX = pad; var prevY = bottom
                values.forEachIndexed { i, v ->
                    val x = pad + i * step
                    val y = bottom - (bottom - top) * (v / max)
                    if (i > 0) canvas.drawLine(prevX, prevY, x, y, line)
                    canvas.drawCircle(x, y, 5f, dot)
                    prevX = x; prevY = y
                }
            }
            Mode.PIE -> {
                // The floor of 0.001 keeps the sweep division finite when every value is zero.
                val total = values.sum().coerceAtLeast(0.001f)
                val cx = width / 2f + 40f; val cy = height / 2f + 10f
                val r = (Math.min(width, height) / 2f) - 60f
                // Starting at -90 degrees puts the first slice at twelve o'clock, and later slices
                // follow clockwise.
                var start = -90f
                values.forEachIndexed { i, v ->
                    val sweep = 360f * (v / total)
                    // Colours cycle every eight entries, so the ninth slice reuses the first
                    // colour, and the legend below uses the same indexing to stay matched to the
                    // slices.
                    canvas.drawArc(cx - r, cy - r, cx + r, cy + r, start, sweep, true, Paint().apply { color = pieColors[i % pieColors.size]; isAntiAlias = true })
                    start += sweep
                }
                // legend
                var lx = 10f; var ly = 48f
                values.forEachIndexed { i, v ->
                    canvas.drawRect(lx, ly - 12f, lx + 16f, ly + 2f, Paint().apply { color = pieColors[i % pieColors.size]; isAntiAlias = true })
                    // The legend shows values truncated to whole numbers, so 12.9 appears as 12.
                    canvas.drawText("${labels.getOrElse(i) { "" }} (${v.toInt()})", lx + 22f, ly, txt)
                    ly += 22f
                }
            }
        }
    }
}
