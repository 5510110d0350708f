/*
 * Floating action button in a CoordinatorLayout that animates its width between an expanded and a
 * collapsed size as an AppBarLayout scrolls. The attached behavior watches the app bar's top and
 * calls collapse or expand, and each of these first fixes both widths and then runs a width
 * animator. The animator writes the width into the layout params each frame and shows or hides the
 * label once the width reaches the expanded size.
 */
package com.seltavel.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

import unnamed.toPx

class ExtendedFabButton : LinearLayoutCompat, CoordinatorLayout.AttachedBehavior {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    /**
     * Null until initSizes runs, unless the caller sets a width first.
     */
    var expandedWidth: Int? = null
    var collapsedWidth: Int? = null
    var labelView: TextView? = null
    /**
     * Changes only when an animation frame reaches expandedWidth, so a cancelled animation leaves
     * it as it was.
     */
    var expanded = false
    private var widthAnimator: ValueAnimator? = null
    private var animatingExpand = false

    /**
     * expandedWidth comes from the current measured width. Before layout that width is 0, which
     * would become the expanded size.
     */
    protected fun initSizes() {
        if (expandedWidth == null)
            expandedWidth = width
        if (collapsedWidth == null)
            collapsedWidth = 24.toPx + paddingLeft + paddingRight
    }

    /**
     * Each call builds a new behavior, bound as an inner class to this button.
     */
    override fun getBehavior(): CoordinatorLayout.Behavior<*> = FabScrollBehavior()

    /**
     * A request in the same direction as a running animation is ignored. A reverse request cancels
     * it and restarts from the full opposite endpoint.
     */
    protected fun animateWidth(isExpand: Boolean) {
        if (widthAnimator?.isRunning == true) {
            if (animatingExpand == isExpand) return
            widthAnimator?.cancel()
        }
        val animator = if (isExpand)
            ValueAnimator.ofInt(collapsedWidth!!, expandedWidth!!)
        else
            ValueAnimator.ofInt(expandedWidth!!, collapsedWidth!!)

        fun applyAnimatedWidth(animator: ValueAnimator) {
            val value = animator.getAnimatedValue() as Int

            // Writing the params back triggers a new layout pass at the animated width.
            layoutParams.apply {
                width = value
                layoutParams = this
            }

            expandedWidth?.apply {
                // Width equals expandedWidth at the last frame of an expand and at the starting
                // frame of a collapse, so the label hides as soon as collapsing begins.
                if (expandedWidth!! == value) {
                    labelView?.visibility = if (isExpand) VISIBLE else GONE
                    expanded = isExpand
                }
            }
        }

        animator.addUpdateListener(::applyAnimatedWidth)
        animator.interpolator = if (isExpand) DecelerateInterpolator() else AccelerateInterpolator()
        animator.duration = 150
        widthAnimator = animator
        animatingExpand = isExpand
        animator.start()
    }

    fun expand() {
        initSizes()
        animateWidth(true)
    }

    fun collapse() {
        initSizes()
        animateWidth(false)
    }

    inner class FabScrollBehavior : CoordinatorLayout.Behavior<ExtendedFabButton>() {
        override fun layoutDependsOn(
            parent: CoordinatorLayout,
            child: ExtendedFabButton,
            dependency: View
        ): Boolean {
            return dependsOnAppBar(parent, child, dependency)
        }

        fun dependsOnAppBar(
            parent: CoordinatorLayout,
            child: ExtendedFabButton,
            dependency: View
        ): Boolean = dependency is AppBarLayout

        override fun onDependentViewChanged(
            parent: CoordinatorLayout,
            child: ExtendedFabButton,
            dependency: View
        ): Boolean {
            return onAppBarScrolled(parent, child, dependency)
        }

        fun onAppBarScrolled(
            parent: CoordinatorLayout,
            child: ExtendedFabButton,
            dependency: View
        ): Boolean {
            // The cast holds because dependsOnAppBar accepts only an AppBarLayout as a dependency.
            val dependentAppBar = dependency as AppBarLayout
            // With several app bar children, collapsing starts at top 0. With one child it starts
            // at -1, after at least one pixel of scroll. A top of 0 collapses in the first case
            // but expands in the second.
            val minimumTop = if (dependentAppBar.childCount > 1) 0 else -1

            if (dependentAppBar.top <= minimumTop) {
                if (child.expanded) child.collapse()
            } else {
                if (!child.expanded) child.expand()
            }

            // The default behavior result is returned, so no change to the button's own position
            // is reported.
            return super.onDependentViewChanged(parent, child, dependency)
        }
    }
}
