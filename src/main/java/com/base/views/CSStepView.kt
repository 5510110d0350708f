/*
 * Shows checkout progress as a row of step items in equal square cells, with a StepLineDrawable
 * behind them as the background. setStates reads currentStep, so the step must be set (by the
 * styled attribute or the property) before setStates is called. setStates rebuilds the items,
 * marks each one against the current step and updates the drawable's step count and progress. When
 * cardMessageTooltipAvailable is true and the last step is MESSAGE, it also posts a tooltip under
 * the last item.
 */
package com.base.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.children
import androidx.core.view.isVisible
import com.google.android.flexbox.FlexboxLayout.LayoutParams as FlexLayoutParams
import app.navigation.directions.StyleableAttrs
import app.review2.CheckoutStepItem
import app.review2.StepLineDrawable
import app.text2.TooltipFactory
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.checkout.shared.Steps
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.skydoves.balloon.showAlignBottom

class CSStepView : FlexboxLayout {

    companion object {
        const val DEFAULT_STEP_INDEX = 0
    }

    var cardMessageTooltipAvailable = false

    internal val columns = 4
    internal val gridPadding = context.resources.getDimensionPixelSize(R.dimen.grid_3)
    private val progress: StepLineDrawable by lazy {
        StepLineDrawable(this)
    }

    var currentStep : Steps = Steps.ORDER

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        val paddingBottom = context.resources.getDimensionPixelSize(R.dimen.grid_4)
        id = R.id.checkoutStepViewId
        justifyContent = JustifyContent.SPACE_BETWEEN
        setPadding(DEFAULT_STEP_INDEX, gridPadding, DEFAULT_STEP_INDEX, paddingBottom)

        attrs?.let {
            val ta = context.obtainStyledAttributes(it, StyleableAttrs.CSStepView, DEFAULT_STEP_INDEX, DEFAULT_STEP_INDEX)
            // The attribute holds an ordinal of Steps; a value outside the enum's range makes the
            // array lookup throw.
            currentStep = Steps.values()[ta.getInt(0, DEFAULT_STEP_INDEX)]
            ta.recycle()
        }

        background = progress

        if (isInEditMode) {
            setStates(listOf(Steps.ORDER, Steps.BILLING, Steps.PAYMENT))
        }
    }

    fun setStates(steps: List<Steps>) {
        // Two or fewer steps hide the view and skip the rebuild, so any earlier items stay in
        // place.
        isVisible = (steps.size > 2)
        if (isVisible) {
            // indexOf returns -1 when currentStep is not in the list, so every item ends up
            // disabled and unselected and the drawable's progress is -1.
            val selectedStepIndex = steps.indexOf(currentStep)

            removeAllViews()
            val totalWidth = resources.displayMetrics.widthPixels
            // Cells are a quarter of the screen width, not of this view: on a 1080 px wide screen
            // each item is 270 px square.
            val cellSize = totalWidth / columns

            steps.forEachIndexed { index, step ->
                addView(CheckoutStepItem(context).apply {
                    // Steps up to and including the current one are enabled, and only the current
                    // one is selected: with current index 1 of 4, items 0 and 1 are enabled.
                    isEnabled = index <= selectedStepIndex
                    isSelected = (index == selectedStepIndex)
                    setTitle(step.title)
                }, FlexLayoutParams(cellSize, cellSize).apply { // Think it as one grid box
                    width = cellSize
                    height = cellSize
                })
            }

            progress.stepCount = steps.size
            progress.progress = selectedStepIndex
            progress.invalidateSelf()

            if (cardMessageTooltipAvailable && steps.last() == Steps.MESSAGE) {
                post { showCardMessageTooltip() }
            }

        }
    }

    fun showCardMessageTooltip() {
        // The tooltip is anchored below the last step item
        val balloon = TooltipFactory.createTooltipForView(this, context.getString(R.string.cardmessage_info))
        // Sequence.last() throws when the layout has no children, so this must run after setStates
        // has added items.
        children.last().showAlignBottom(balloon)
    }
}
