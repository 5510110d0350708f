/*
 * Draws a thin white rounded thumb whose position is a progress fraction from 0 to 1. A touch down
 * or move turns x into a fraction and passes it to setProgress. setProgress clamps and stores the
 * value, calls the listeners unless setQuietProgress has turned them off, and redraws. onDraw
 * places the thumb from the stored value.
 */
package com.rallemex.library.camera.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.math.MathUtils
import unnamed.UiUtils

class VideoThumbnailSeekBar @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr) {

    /**
     * Listeners run in the order they were added; removeListener only matches the same function
     * instance that was added.
     */
    private val listeners = mutableListOf<(Float) -> Unit>()
    private val paint = Paint().apply {
        color = Color.WHITE
        strokeWidth = UiUtils.dp(1)
        style = Paint.Style.FILL_AND_STROKE
        isAntiAlias = true
    }
    // notifies listeners with the stored, clamped progress
    private val progressListener: (Float) -> Unit = { _ -> listeners.forEach { it(progress) } }
    private var progress = 0f
    private var notifyEnabled = true

    fun addListener(listener: (Float) -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: (Float) -> Unit) {
        listeners.remove(listener)
    }

    fun getProgress(): Float {
        return progress
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawThumb(canvas)
    }

    fun drawThumb(canvas: Canvas) {
        val left = progress * width
        val thumbWidth = UiUtils.dp(1.5f)
        val progressStart = UiUtils.dp(4)
        val progressEnd = (width - UiUtils.dp(4)).toFloat()
        // With width 300, progress 0.5, dp(4)=12 and dp(1.5f)=4.5, startX is 150+12-4.5=157.5 and
        // endX is 162. At progress 0 both values clamp to 12, so the rect has no width and only
        // the paint's stroke shows.
        val startX = MathUtils.clamp(left + progressStart - thumbWidth, progressStart, progressEnd)
        val endX = MathUtils.clamp(left + progressStart - thumbWidth + thumbWidth, progressStart, progressEnd)
        canvas.drawRoundRect(
            RectF(
                startX,
                UiUtils.dp(2),
                endX,
                (height - UiUtils.dp(2)).toFloat(),
            ),
            thumbWidth,
            thumbWidth,
            paint
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Padding bounds the touch area. With width 300, 10px padding on each side and
                // x=85, progress is (85-10)/280 ≈ 0.27.
                val clamped = MathUtils.clamp(event.x, paddingLeft.toFloat(), (width - paddingRight).toFloat())
                setProgress((clamped - paddingLeft) / (width - paddingLeft - paddingRight).toFloat())
                // Returning true consumes the down event, so the view keeps receiving the move
                // events of the gesture.
                return true
            }
            else -> return super.onTouchEvent(event)
        }
    }

    fun setProgress(progress: Float) {
        this.progress = MathUtils.clamp(progress, 0f, 1f)
        if (notifyEnabled) progressListener(progress)
        invalidate()
    }

    fun setQuietProgress(progress: Float) {
        // The flag is restored afterwards, so only this call skips the listeners; the redraw still
        // happens.
        notifyEnabled = false
        setProgress(progress)
        notifyEnabled = true
    }
}
