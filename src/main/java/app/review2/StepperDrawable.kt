package app.review2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import app.ui3.dpToPx
import com.base.views.StepperView

class StepperDrawable(val stepperView: StepperView) : Drawable() {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var stepCount = 0
    var currentStep = 0
    val unselectedStepColor = Color.parseColor("#F2F2F2")
    val selectedStepColor = Color.parseColor("#3CA735")
    val yOffset = 25.dpToPx.toFloat()

    init {
        paint.color = selectedStepColor
        paint.strokeWidth = 1.dpToPx.toFloat()
    }

    override fun draw(c: Canvas) {
        // Each step gets an equal slice, width / stepperView.stepCount. For width 300 and 3 steps,
        // itemWidth is 100.
        val itemWidth = stepperView.stepCount.let { bounds.width().toFloat() / it }
        // Lines span from the first step's centre to the last's: (300 - 100) / 2 = 100 per line.
        val lineWidth = itemWidth.let { (bounds.width() - itemWidth) / (stepCount - 1) }
        // Drawing begins at the centre of the first step; the canvas is given back untranslated,
        // so the steps drawn over this background stay in place.
        val saved = c.save()
        c.translate(itemWidth / 2f, 0f)
        // One line between each pair of neighbouring steps.
        for (step in 1 until stepCount) {
            // Lines up to the one after the current step are green. With currentStep 0, the line
            // into step 1 is green.
            paint.color =
                if (step <= currentStep + 1) selectedStepColor else unselectedStepColor
            c.drawLine(0f, yOffset, lineWidth, yOffset, paint)
            c.translate(lineWidth, 0f)
        }
        c.restoreToCount(saved)
    }

    /**
     * Alpha and colour filter requests have no effect on the paint.
     */
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }
}
