/*
 * Draws an animated donut chart. setData stores the slices and starts a 1.5 s decelerating
 * animation of progress from 0 to 1, and each animation frame triggers a redraw. onDraw sweeps
 * every slice in proportion to its share of the total value, scaled by that progress, and then
 * covers the centre with a white disc.
 */
package com.base.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.review2.PieData
import kotlin.math.min

class CustomPieChart(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private var slices: List<PieData>? = null
    private var progress = 0f
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect: RectF = RectF()
    private val innerRect: RectF = RectF()
    private val startAngle: Float = 270f
    private val animationDuration: Long = 1500L
    private var animator: ValueAnimator? = null

    init {
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val localSlices = slices ?: return
        if (localSlices.isEmpty()) return

        val centerX = width / 2f
        val centerY = height / 2f
        // Half the shorter side, so the circle fits centred in the view.
        val radius = min(centerX, centerY)

        val innerRadiusRatio = 0.6f
        val innerRadius = radius * innerRadiusRatio

        rect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        innerRect.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius)

        var currentStartAngle = startAngle

        localSlices.forEach { pieData ->
            val sweepAngle = -360f * pieData.value * progress / localSlices.sumOf { it.value.toDouble() }.toFloat()
            paint.color = pieData.color
            canvas.drawArc(rect, currentStartAngle, sweepAngle, true, paint)
            currentStartAngle += sweepAngle
        }

        paint.color = Color.WHITE
        // The white disc, 0.6 times the outer radius, hides the inner part of the wedges and
        // leaves a ring.
        canvas.drawArc(innerRect, 0f, 360f, true, paint)
    }

    fun setData(pieData: List<PieData>) {
        slices = pieData
        // New data cancels any running animation and animates again from 0.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                progress = animation.animatedValue as Float
                invalidate()
            }
        }
        animator?.start()
    }
}
