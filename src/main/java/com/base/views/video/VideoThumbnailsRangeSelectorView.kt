/*
 * Draws a video's timeline and turns drags into range reports. xOf maps microseconds onto the
 * padded width of the displayed window, and valueOf maps a touch x back, kept within the video's
 * duration. A touch-down picks the nearer thumb, and each later move or the lift moves that thumb.
 * The listener hears changing on each move, then changed and tracking stopped on the lift or a
 * cancel. Set the duration before setRange, which caps the range by it, and set the displayed
 * window before drawing, since an empty window puts every mark at the left padding.
 */
package com.base.views.video

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * A video's timeline: the chosen range between two thumbs, and the playing position. Values are in
 * microseconds. Dragging a thumb reports the range to the [OnRangeChangeListener].
 */
class VideoThumbnailsRangeSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class Thumb { MIN, MAX }

    interface OnRangeChangeListener {
        fun onTrackingStarted(position: Long)
        fun onRangeChanging(minValue: Long, maxValue: Long, position: Long, thumb: Thumb)
        fun onRangeChanged(minValue: Long, maxValue: Long, position: Long, thumb: Thumb)
        fun onTrackingStopped(position: Long)
    }

    private var durationMicros = 0L
    private var displayedStart = 0L
    private var displayedEnd = 0L
    private var listener: OnRangeChangeListener? = null
    private var dragged: Thumb? = null
    private val density = resources.displayMetrics.density
    private val barPaint = Paint().apply { color = Color.DKGRAY }
    private val rangePaint = Paint().apply { color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 3 * density }
    private val positionPaint = Paint().apply { color = Color.WHITE; strokeWidth = 2 * density }

    var minValue = 0L
        private set
    var maxValue = 0L
        private set

    /**
     * Setting it only redraws the position line; the view itself just reads it, in drawing and in
     * every listener call.
     */
    var actualPosition = 0L
        set(value) {
            field = value
            invalidate()
        }

    /** How often a player should move the position: one pixel's worth of time, between 16 and 100 ms. */
    val preferredUpdateDelay: Long
        get() = if (width <= 0) 100L else (TimeUnit.MICROSECONDS.toMillis(displayedEnd - displayedStart) / width).coerceIn(16L, 100L)

    fun setVideoDurationMicros(duration: Long, unit: TimeUnit) {
        durationMicros = unit.toMicros(duration)
        // Only maxValue is lowered to fit a shorter video: a max of 40,000,000 with a 30 s video
        // becomes 30,000,000.
        maxValue = maxValue.coerceAtMost(durationMicros)
        invalidate()
    }

    fun setDisplayedRange(start: Long, end: Long) {
        displayedStart = start
        displayedEnd = end
        invalidate()
    }

    /** The video at [path] with a range of [desired] microseconds from its start chosen. */
    fun setRange(path: String, desired: Long) {
        contentDescription = path
        minValue = 0L
        // A desired length of zero or less, or past the duration, selects the whole video: with a
        // duration of 30,000,000, a desired 45,000,000 gives 30,000,000.
        maxValue = if (desired in 1..durationMicros) desired else durationMicros
        invalidate()
    }

    fun setOnRangeChangeListener(listener: OnRangeChangeListener) {
        this.listener = listener
    }

    private fun xOf(value: Long): Float {
        // An empty or inverted window has no scale, so every value lands at the left padding.
        val span = (displayedEnd - displayedStart).takeIf { it > 0 } ?: return paddingLeft.toFloat()
        // Example: width 1000, no padding, window 0 to 10,000,000 and value 2,500,000 give x 250.
        return paddingLeft + (width - paddingLeft - paddingRight) * (value - displayedStart).toFloat() / span
    }

    private fun valueOf(x: Float): Long {
        val inner = (width - paddingLeft - paddingRight).takeIf { it > 0 } ?: return displayedStart
        // The inverse of xOf, then kept within 0 and the duration: x 250 in that window gives
        // 2,500,000.
        return (displayedStart + (displayedEnd - displayedStart) * ((x - paddingLeft) / inner)).toLong().coerceIn(0L, durationMicros)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(paddingLeft.toFloat(), paddingTop.toFloat(), (width - paddingRight).toFloat(), (height - paddingBottom).toFloat(), barPaint)
        canvas.drawRect(xOf(minValue), paddingTop.toFloat(), xOf(maxValue), (height - paddingBottom).toFloat(), rangePaint)
        val x = xOf(actualPosition)
        canvas.drawLine(x, 0f, x, height.toFloat(), positionPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The nearer thumb is dragged; a tie, as when both thumbs sit at one x, goes to
                // MIN.
                dragged = if (abs(event.x - xOf(minValue)) <= abs(event.x - xOf(maxValue))) Thumb.MIN else Thumb.MAX
                listener?.onTrackingStarted(actualPosition)
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // A move or lift with no touch-down before it is not consumed.
                val thumb = dragged ?: return false
                val value = valueOf(event.x)
                // Each thumb stops at the other, so minValue stays at or below maxValue.
                if (thumb == Thumb.MIN) minValue = value.coerceAtMost(maxValue) else maxValue = value.coerceAtLeast(minValue)
                invalidate()
                if (event.actionMasked == MotionEvent.ACTION_MOVE) {
                    listener?.onRangeChanging(minValue, maxValue, actualPosition, thumb)
                } else {
                    listener?.onRangeChanged(minValue, maxValue, actualPosition, thumb)
                    listener?.onTrackingStopped(actualPosition)
                    // Clearing the thumb sends any later move before the next touch-down to the
                    // false return above.
                    dragged = null
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancel reports the values left by the last move, since the event's own x is
                // not used.
                val thumb = dragged ?: return true
                listener?.onRangeChanged(minValue, maxValue, actualPosition, thumb)
                listener?.onTrackingStopped(actualPosition)
                dragged = null
            }
        }
        return true
    }
}
