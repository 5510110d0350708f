package app.review2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

import com.base.views.CSStepView

import app.ui3.dpToPx
import app.ui3.ifElse

class StepLineDrawable(val view: CSStepView) : Drawable() {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val inactiveColor = Color.parseColor("#e5e5e5")
    val activeColor = Color.parseColor("#3CA735")
    /**
     * The lines sit 7dp below the grid padding.
     */
    val lineY = 7.dpToPx().toFloat() + view.gridPadding
    var stepCount = 0
    var progress = 0

    init {
        paint.color = activeColor
        paint.strokeWidth = 1.dpToPx().toFloat()
    }

    override fun draw(canvas: Canvas) {

        val circleCenterMargin = bounds.width().toFloat() / view.columns
        // For example, width 400 with 4 columns gives a margin of 100; with 4 steps, stepWidth is
        // 300 / 3 = 100. With fewer than 2 steps the loop draws nothing.
        val stepWidth = (bounds.width() - circleCenterMargin) / (stepCount - 1)

        // The half-column shift starts the first line at the centre of the first column.
        // Undone at the end, or the view's step items would draw shifted by the translations.
        val saved = canvas.save()
        canvas.translate(circleCenterMargin / 2, 0f)

        // One line between each pair of neighbouring steps
        for (i in 1 until stepCount) {
            // Line i joins step i−1 to step i and is active while i ≤ progress.
            paint.color = (i <= progress).ifElse(activeColor, inactiveColor)
            canvas.drawLine(0f, lineY, stepWidth, lineY, paint)
            canvas.translate(stepWidth, 0f)
        }
        canvas.restoreToCount(saved)
    }

    /**
     * Alpha and colour filters are ignored; paint colours come only from the fields.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Suppress("DEPRECATION")
    override fun getOpacity() = PixelFormat.UNKNOWN
}
