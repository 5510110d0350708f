/*
 * Checkout progress header. setStates hides the view for two or fewer steps; otherwise setSteps
 * fills the FlexboxLayout with one StepView per step and gives the step count and current index to
 * a ProgressDrawable background, which draws line segments between steps. Each step is a quarter
 * of the screen wide, and the drawable also assumes quarter-width steps. The current step comes
 * from the styled attribute or defaults to ORDER, and setCardMessageTooltipAvailable must be
 * called before setStates for the tooltip to appear.
 */
package com.base.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import com.rallemex.rallemex.R
import com.rallemex.corev2.extension.dip
import com.rallemex.corev2.extension.take
import com.google.android.flexbox.FlexItem
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.skydoves.balloon.showAlignBottom
import unnamed.CheckoutStep
import unnamed.StepItemBinding
import unnamed.StyleableAttributes
import unnamed.childViewsOf
import unnamed.createInfoBalloon
import unnamed.lastOf

class CSStepView2(context: Context, attrs: AttributeSet?) :
    FlexboxLayout(context, attrs) {

    /**
     * Background drawable that only draws lines and ignores alpha and color filters.
     */
    private inner class ProgressDrawable : Drawable() {

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        private val inactiveColor = Color.parseColor("#e5e5e5")
        private val activeColor = Color.parseColor("#3CA735")

        /**
         * Reads the outer topPadding, so it must be created after that field is set.
         */
        private val lineY = topPadding + dip(7).toFloat()

        init {
            paint.color = activeColor
            paint.strokeWidth = dip(1).toFloat()
        }

        private var stepCount = 0
        private var currentProgress = 0

        fun setProgress(stepCount: Int, currentProgress: Int) {
            this.stepCount = stepCount
            this.currentProgress = currentProgress

            invalidateSelf()
        }

        override fun draw(canvas: Canvas) {
            // Step width divides by the outer stepCount of four, while line width divides by the
            // list size. Example: width 1000 with three steps gives stepWidth 250 and lineWidth
            // (1000 - 250) / 2 = 375, so after the 125 offset the lines run from 125 to 500 and
            // from 500 to 875.
            val stepWidth = bounds.width().toFloat() / this@CSStepView2.stepCount
            val lineWidth = (bounds.width() - stepWidth) / (stepCount - 1)

            canvas.translate(stepWidth / 2, 0f)
            (1 until stepCount).forEach {
                // Segment it ends at step it, so it turns active once that step is reached; with
                // currentProgress -1 every segment is inactive.
                paint.color = (it <= currentProgress).take(activeColor, inactiveColor)

                canvas.drawLine(0f, lineY, lineWidth, lineY, paint)

                canvas.translate(lineWidth, 0f)
            }
        }

        override fun setAlpha(alpha: Int) = Unit

        override fun setColorFilter(colorFilter: ColorFilter?) = Unit

        override fun getOpacity() = PixelFormat.UNKNOWN
    }

    private inner class StepView(context: Context, attrs: AttributeSet? = null) :
        LinearLayoutCompat(context, attrs) {

        private val binding = StepItemBinding.inflate(LayoutInflater.from(context), this)

        init {
            orientation = VERTICAL
        }

        fun setTitle(@StringRes titleResId: Int) {
            binding.cstepview2TextView.setText(titleResId)
        }
    }

    init {
        justifyContent = JustifyContent.SPACE_BETWEEN
    }

    private val stepCount = 4
    /**
     * Lazy so that construction waits for the background assignment in the later init block, after
     * topPadding is set; the first init block runs before these properties are initialized.
     */
    private val progressDrawable by lazy { ProgressDrawable() }
    private var currentStep = CheckoutStep.ORDER

    private val topPadding = context.resources.getDimensionPixelSize(R.dimen.grid_3)
    private val bottomPadding = context.resources.getDimensionPixelSize(R.dimen.grid_4)

    private var cardMessageTooltipAvailable = false

    init {
        setPadding(0, topPadding, 0, bottomPadding)

        attrs?.let {
            val a = context.obtainStyledAttributes(it, StyleableAttributes.CSStepView2, 0, 0)

            // The attribute holds an ordinal of CheckoutStep and defaults to the first constant.
            currentStep = enumValues<CheckoutStep>()[a.getInt(0, 0)]

            a.recycle()
        }

        background = progressDrawable

        // Mock data for IDE
        if (isInEditMode) {
            setStates(listOf(CheckoutStep.ORDER, CheckoutStep.BILLING, CheckoutStep.PAYMENT))
        }
    }

    private fun setSteps(stepsList: List<CheckoutStep>, currentStepPosition: Int) {
        removeAllViews()
        // A quarter of the screen width is used as both min and max, so every step gets the same
        // width whatever its title.
        val stepWidth = resources.displayMetrics.widthPixels / stepCount
        stepsList.forEachIndexed { index, step ->
            StepView(context).run {
                // Steps up to the current one are enabled, and only the current one is selected.
                isEnabled = index <= currentStepPosition
                isSelected = index == currentStepPosition
                setTitle(step.title)
                this@CSStepView2.addView(
                    this,
                    FlexboxLayout.LayoutParams(FlexItem.MAX_SIZE, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        minWidth = stepWidth
                        maxWidth = stepWidth
                    }
                )
            }
        }

        // Progress is drawn from the step count and position of current step
        progressDrawable.setProgress(stepsList.size, currentStepPosition)

        // last() cannot hit an empty list because setStates only calls this with more than two
        // steps.
        if (cardMessageTooltipAvailable && stepsList.last() == CheckoutStep.MESSAGE) {
            // Show the card message info tooltip below the last step
            post {
                // Posted so the balloon is built after the views just added, which the anchor is
                // taken from.
                val balloon = createInfoBalloon(this, context.getString(R.string.cardmessage_info))
                lastOf(childViewsOf(this)).showAlignBottom(balloon)
            }
        }
    }

    fun setCardMessageTooltipAvailable(available: Boolean) {
        cardMessageTooltipAvailable = available
    }

    fun setStates(steps: List<CheckoutStep>) {
        // Steps layout is shown only when there are more than two steps
        visibility = if (steps.count() > 2) VISIBLE else GONE

        // In case visibility set we will populate steps with given steps
        if (visibility == VISIBLE) {
            // indexOf gives -1 when currentStep is not among the steps, so no step is enabled or
            // selected.
            setSteps(steps, steps.indexOf(currentStep))
        }
    }
}
