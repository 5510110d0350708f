/*
 * Keeps a gallery view's content clear of a LinearLayout sibling that overlaps it from below.
 * CoordinatorLayout treats every LinearLayout sibling as a dependency and calls
 * onDependentViewChanged whenever one moves or resizes, which resets only the child's bottom
 * padding.
 */
package com.rallemex.rallemex.ui.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Pads the bottom of the child by the space between the top of a [LinearLayout]
 * dependency and the bottom of the parent.
 * **/
@Keep
internal class GalleryBottomSheetInsetsBehavior : CoordinatorLayout.Behavior<ViewGroup> {
    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: ViewGroup,
        dependency: View,
    ): Boolean {
        return dependency is LinearLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: ViewGroup,
        dependency: View,
    ): Boolean {

        // Example: with a parent 2000 px tall and the dependency's top at 1400, the bottom padding
        // becomes 600 px.
        val bottom = parent.height - dependency.top
        child.setPaddingRelative(
            child.paddingStart,
            child.paddingTop,
            child.paddingEnd,
            bottom
        )
        return true
    }

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: ViewGroup,
        layoutDirection: Int,
    ): Boolean {
        // Returning false leaves positioning to CoordinatorLayout's default layout.
        return false
    }
}
