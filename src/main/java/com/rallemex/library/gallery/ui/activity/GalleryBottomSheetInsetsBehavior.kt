/*
 * Keeps a ViewGroup's bottom padding equal to the space a LinearLayout sibling covers in a
 * CoordinatorLayout, so content stays above it and the padding is recomputed whenever the sibling
 * moves.
 */
package com.rallemex.library.gallery.ui.activity

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import behavior.BaseBehavior

@Keep
class GalleryBottomSheetInsetsBehavior : BaseBehavior<ViewGroup> {
    constructor() : super()

    /**
     * CoordinatorLayout creates behaviors declared in layout XML through this two-argument
     * constructor; both arguments are ignored.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(context: Context?, attrs: AttributeSet?) : super()

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: ViewGroup,
        dependency: View,
    ): Boolean = dependency is LinearLayout

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: ViewGroup,
        dependency: View,
    ): Boolean {
        // Bottom padding is the distance from the dependency's top to the parent's bottom, e.g.
        // parent height 2000 and top 1600 give 400; the other sides stay as they are.
        child.setPaddingRelative(
            child.paddingStart,
            child.paddingTop,
            child.paddingEnd,
            parent.height - dependency.top,
        )
        return true
    }

    /**
     * Returning false leaves the child to CoordinatorLayout's default layout.
     */
    override fun onLayoutChild(parent: CoordinatorLayout, child: ViewGroup, layoutDirection: Int): Boolean = false
}
