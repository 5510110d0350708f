/*
 * Draws a thin, rounded white marker at a horizontal position set by a progress fraction from 0 to
 * 1, and lets touches change that position. A touch down or move maps the finger's x inside the
 * padding to a fraction. setProgress then clamps the fraction, notifies the dispatcher unless
 * notifications are off, and redraws. setQuietProgress turns notifications off for one update.
 */
package app.marker3

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import api.request2.LambdaDispatcher
import dimension.dp

class ProgressSliderView(context: Context) : View(context, null, 0) {

    private var progress: Float = 0f

    val listeners = mutableListOf<() -> Unit>()

    var notificationsEnabled = true

    private val onProgressChanged = LambdaDispatcher(23, this)

    private val paint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 1.dp.toFloat()
        style = Paint.Style.FILL_AND_STROKE
        isAntiAlias = true
    }

    fun getProgress(): Float = progress

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val newProgress = (width * progress).toFloat()

        val newWidth = 1.5f.dp
        val marginL = 4f.dp.toFloat()
        val marginR = width.toFloat() - 4f.dp

        // The marker is 1.5dp wide, ends 4dp to the right of the progress point, and both edges
        // are clamped between the 4dp margins; for example, at progress 0 the left edge would be
        // 2.5dp and is clamped to 4dp.
        val left = (newProgress + marginL - newWidth).coerceIn(marginL, marginR)
        val right = (newWidth + (newProgress + marginL - newWidth)).coerceIn(marginL, marginR)

        canvas.drawRoundRect(
            RectF(left,
            2f.dp.toFloat(),
            right,
            height.toFloat() - 2f.dp),
            1.5f.dp,
            1.5f.dp,
            paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val x = event.x.coerceIn(paddingLeft.toFloat(), (width - paddingRight).toFloat()) - paddingLeft
                // Dividing by the width between the paddings maps the left padding edge to 0 and
                // the right padding edge to 1.
                val totalWidth = width - paddingLeft - paddingRight
                setProgress((x / totalWidth))
                return true
            }
            else -> super.onTouchEvent(event)
        }
    }

    fun setProgress(value: Float) {
        val it = value.coerceIn(0f, 1f)
        progress = it
        // The dispatcher gets the unclamped value, so it can see numbers outside 0 to 1 even
        // though the stored progress is clamped.
        if (notificationsEnabled) onProgressChanged(value)
        invalidate()
    }

    fun setQuietProgress(value: Float) {
        // Notifications are turned back on afterwards, whatever their earlier state was.
        notificationsEnabled = false
        setProgress(value)
        notificationsEnabled = true
    }
}
