/*
 * Draws an order progress stepper as one OrderStepItemView per step in a FlexboxLayout with
 * space-between. Its StepperDrawable background is told the step count and the current step.
 * showSteps rebuilds all children from a list of ProgressBarItem. In the layout editor, the init
 * block instead builds a fixed five-step sample with index 3 as the current step.
 */
package com.base.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.google.android.flexbox.FlexboxLayout.LayoutParams as FlexLayoutParams
import app.model6.ProgressBarItem
import app.review2.OrderStepItemView
import app.review2.StepperDrawable

class StepperView(context: Context, attrs: AttributeSet?) : FlexboxLayout(context, attrs) {

    /**
     * Starts at 5 until showSteps or the editor preview sets it to the number of steps. Each step
     * column is the screen width divided by it.
     */
    var stepCount = 5

    /**
     * The drawable is given this view and set as its background in init. Its step count and
     * current step are updated after the children are built.
     */
    private val progress by lazy { StepperDrawable(this) }

    init {
        justifyContent = JustifyContent.SPACE_BETWEEN
        background = progress
        if (isInEditMode) {
            val steps = listOf(Stepper.RESERVED, Stepper.ORDERED, Stepper.PREPARING, Stepper.IN_SERVICE, Stepper.DELIVERED)
            this.visibility = View.VISIBLE
            this.removeAllViews()
            stepCount = steps.size
            val columnWidth = resources.displayMetrics.widthPixels / stepCount
            steps.forEachIndexed { index, stepper ->
                val isFilledRegion = index <= 3
                val isCurrent = index == 3
                OrderStepItemView(context).apply {
                    bindTitle(stepper, isFilledRegion, "Güncelleme Bekleniyor")
                    bindIcon(stepper, isFilledRegion, isCurrent)
                }.also {
                    val params = FlexLayoutParams(columnWidth, columnWidth).apply {
                        width = columnWidth
                        height = columnWidth
                    }
                    addView(it, params)
                }
            }
            progress.apply {
                stepCount = steps.size
                currentStep = 3
                invalidateSelf()
            }
        }
    }

    /**
     * Removes the previous children first, so repeated calls never stack steps. Steps up to and
     * including currentIndex are filled, and only the one at currentIndex is current. For example,
     * with 5 items and currentIndex 2, steps 0 to 2 are filled and step 2 is current.
     */
    fun showSteps(currentIndex: Int, list: List<ProgressBarItem>) {
        this.visibility = View.VISIBLE
        this.removeAllViews()
        stepCount = list.size
        // Columns are square and sized from the screen width, not this view's width. For example,
        // 1080 px over 5 steps gives 216 by 216 px.
        val columnWidth = resources.displayMetrics.widthPixels / stepCount
        list.forEachIndexed { index, progressBarItem ->
            val isFilledRegion = index <= currentIndex
            val isCurrent = index == currentIndex
            // An item type that matches no Stepper code falls back to RESERVED.
            val stepper = Stepper.values().find { it.code == progressBarItem.type } ?: Stepper.RESERVED
            OrderStepItemView(context).apply {
                bindTitle(stepper, isFilledRegion, progressBarItem.text)
                bindIcon(stepper, isFilledRegion, isCurrent)
            }.also {
                val params = FlexLayoutParams(columnWidth, columnWidth).apply {
                    width = columnWidth
                    height = columnWidth
                }
                addView(it, params)
            }
        }
        // The drawable gets the same count and index as the children, then is invalidated to
        // redraw.
        progress.apply {
            stepCount = list.size
            currentStep = currentIndex
            invalidateSelf()
        }
    }
}
