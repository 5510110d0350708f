package com.base.views

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.rallemex.rallemex.R
import reporting.ErrorReporter
import app.review2.StepItem
import app.review2.StepperSavedState

/**
 * A custom horizontal step indicator representing step completions during a multi-step flow.
 *
 * Plots step indicators automatically and supports binding to a [ViewPager2] component.
 */
class CSLineStepView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val steps = arrayListOf<StepItem>()
    /**
     * -1 means no page has been selected.
     */
    private var selectedIndex = -1
    private val pendingSteps = arrayListOf<StepItem>()
    /** Told the step of each newly selected page. */
    private val stepChangeListeners = arrayListOf<(StepItem) -> Unit>()

    private val onPageChangeCallback: ViewPager2.OnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectedIndex = position
                // Every child up to and including the selected page is selected, and later ones
                // are cleared. For example, position 1 with 4 steps selects children 0 and 1. The
                // steps' isCompleted flags are left unchanged.
                for (idx in steps.indices) {
                    getChildAt(idx).isSelected = idx <= selectedIndex
                }
                steps.getOrNull(position)?.let { step -> stepChangeListeners.forEach { it(step) } }
            }
        }
    }

    init {
        this.orientation = HORIZONTAL
        this.showDividers = SHOW_DIVIDER_MIDDLE
        this.dividerDrawable = context.getDrawable(R.drawable.divider_12dp)
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        if (isInEditMode) {
            setSteps(listOf(
                StepItem(index = 0, isCompleted = true),
                StepItem(index = 1, isCompleted = true),
                StepItem(index = 2, isCompleted = true)
            ))
        }
    }

    /**
     * Binds this step indicator to a provided [ViewPager2] to highlight completed page steps.
     */
    fun attachToPager(pager: ViewPager2) {
        pager.registerOnPageChangeCallback(onPageChangeCallback)
    }

    /** Adds [listener] for page changes; it is told the currently selected step at once. */
    fun addOnStepChange(listener: (StepItem) -> Unit) {
        stepChangeListeners.add(listener)
        steps.getOrNull(selectedIndex)?.let(listener)
    }

    fun unRegisterOnStepChange(listener: (StepItem) -> Unit) {
        stepChangeListeners.remove(listener)
    }

    /**
     * Unbinds the step indicator from the provided [ViewPager2] page change observables.
     */
    fun detachFromPager(pager: ViewPager2) {
        pager.unregisterOnPageChangeCallback(onPageChangeCallback)
    }

    /**
     * Retrieves the highest step index that has been marked as completed.
     */
    fun getLastSelectedIndex(): Int {
        return synchronized(steps) {
            var previousIndex = -1
            steps.listIterator(steps.size).let { iterator ->
                while (iterator.hasPrevious()) {
                    if (iterator.previous().isCompleted) {
                        // After previous(), nextIndex() equals the index just returned. For
                        // example, flags [true, true, false] give 1, and no completed step gives
                        // -1.
                        previousIndex = iterator.nextIndex()
                        break
                    }
                }
                previousIndex
            }
        }
    }

    /**
     * Programmatically toggles the completed state of a step at the given [index].
     */
    fun setStepSelected(index: Int, isSelected: Boolean) {
        // An out-of-range index is reported and the update is skipped
        val checkResult = runCatching {
            check(index >= 0 && index < steps.size) { "Check Failed" }
        }
        if (checkResult.getOrNull() == null) {
            val error = checkResult.exceptionOrNull()
                ?: IllegalStateException("safeCatching unknown error ${Any::class.simpleName}")
            ErrorReporter.getInstance().report(error)
            return
        }
        synchronized(steps) {
            steps[index].isCompleted = isSelected
        }
        synchronized(steps) {
            // Each child is cast to FrameLayout, which matches the views inflated in setSteps.
            for (idx in steps.indices) {
                (getChildAt(idx) as FrameLayout).isSelected = steps[idx].isCompleted
            }
        }
    }

    /**
     * Recreates the step indicators for the given [steps].
     */
    fun setSteps(steps: List<StepItem>) {
        // The steps list itself is the lock for every read and write of it.
        synchronized(this.steps) {
            this.steps.clear()
            this.steps.addAll(steps)
        }
        removeAllViews()
        synchronized(this.steps) {
            val inflater = LayoutInflater.from(context)
            // Each step gets an equal share of the width, so 4 steps give 0.25 each. An empty list
            // gives Float Infinity, but then no views are added.
            val weight = 1f / this.steps.size
            val height = resources.getDimensionPixelSize(R.dimen.grid_1)
            this.steps.forEach { step ->
                val stepView = inflater.inflate(R.layout.content_line_step_view, this, false) as FrameLayout
                // A width of 0 lets the weights divide the row, and the height is grid_1.
                val params = LayoutParams(0, height)
                params.weight = weight
                stepView.isSelected = step.isCompleted
                addView(stepView, params)
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A StepperSavedState wraps the parent's state. Any other state is passed to super
        // unchanged.
        val resolvedState = (state as? StepperSavedState)?.superSavedState ?: state
        super.onRestoreInstanceState(resolvedState)
        // A state of any other type resets the selection to -1 and leaves the steps as they are.
        this.selectedIndex = (state as? StepperSavedState)?.currentPosition ?: -1
        (state as? StepperSavedState)?.steps?.let {
            setSteps(it)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // The selected index and steps are saved together with the parent's state, so both survive
        // recreation.
        return StepperSavedState(super.onSaveInstanceState(), this.selectedIndex, this.steps)
    }
}
