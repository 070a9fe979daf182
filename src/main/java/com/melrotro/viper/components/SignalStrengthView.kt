package com.melrotro.viper.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A custom view that will show the signal strength as a row of bars
 *
 * @property signalStrength The signal strength where 0 is no signal and the number of bars is full signal
 * @property strokeWidth The thickness of the stroke on each bar
 * @property emptyColor The default color of the bar
 * @property nullColor The default color of the stroke of the bar
 */
class SignalStrengthView : View {

    var signalStrength: Int = 0
        set (value) {
            field = value
            invalidate()
        }

    var strokeWidth: Float = 0f

    private val bars = arrayListOf(
            Bar(20f, Color.rgb(248, 50, 74)),
            Bar(40f, Color.rgb(248, 231, 28)),
            Bar(60f, Color.rgb(248, 231, 28)),
            Bar(80f, Color.rgb(248, 231, 28)),
            Bar(100f, Color.rgb(126, 211, 33)))

    val emptyColor: Int = Color.WHITE
    var nullColor: Int = Color.WHITE

    private var barWidthPercentage = 14.3f
    private var barWidth = 0f
    private var barSpacing = 0f

    private var fillPaint: Paint = Paint()
    private var emptyPaint: Paint = Paint()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private fun init() {

        strokeWidth = convertDpToPixel(3f, context)

        with(fillPaint) {
            color = emptyColor
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = this@SignalStrengthView.strokeWidth
        }

        with(emptyPaint) {
            color = nullColor
            style = Paint.Style.STROKE
            strokeWidth = this@SignalStrengthView.strokeWidth
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rects stay empty until the first size change lays them out.
        measureBars()
    }

    /**
     * Measure and move the bars onto the canvas
     */
    private fun measureBars() {

        val offset = strokeWidth / 2f
        // Width left after one stroke per bar, plus half a stroke. For width 300 and stroke 3,
        // space = 300 - 15 + 1.5 = 286.5.
        val space = (width - (strokeWidth * bars.size)) + offset
        val parentHeight = height.toFloat()

        // Each bar takes 14.3% of space, so five bars fill about 71.5%; here 40.97.
        barWidth = barWidthPercentage * space / 100

        // The rest is split across the gaps between bars, so this needs at least two bars. Here
        // (286.5 - 204.85) / 4 = 20.41.
        barSpacing = (space - (bars.size * barWidth)) / (bars.size - 1)

        var left = offset
        bars.forEach {
            // The half-stroke inset keeps the stroke inside the view: a 20% bar at height 100 with
            // stroke 3 gets top 81.5.
            val top = parentHeight - (it.heightPercentage * parentHeight / 100) + offset
            val right = barWidth + left - offset
            it.rect = RectF(left, top, right, parentHeight - offset)
            // The advance includes the stroke so neighbouring strokes don't overlap.
            left += (barWidth + barSpacing + strokeWidth)
        }

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw the rectangles
        val valuesColor = if (signalStrength > 0 && signalStrength <= bars.size) {
            bars[signalStrength - 1].valueColor
        } else {
            emptyColor
        }

        bars.forEachIndexed { index, bar ->
            val paint = if (index > signalStrength - 1) emptyPaint else fillPaint
            paint.color = valuesColor
            canvas.drawRect(bar.rect, paint)
        }
    }

    /**
     * Converts dp to pixels
     * @param dp the density pixel to transform
     * @param context the context
     */
    private fun convertDpToPixel(dp: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // 160 dpi is the baseline: 3 dp at 480 dpi is 9 px.
        return dp * (metrics.densityDpi / 160f)
    }

    /**
     * @property heightPercentage the height percentage of a bar where 100% is the max height
     * @property valueColor the color of the bar when it is filled
     */
    private class Bar(val heightPercentage: Float, val valueColor: Int) {
        var rect: RectF = RectF(0f, 0f, 0f, 0f)
    }
}
