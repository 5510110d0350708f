/*
 * Pads a CoordinatorLayout child at the bottom so its content stays clear of a LinearLayout
 * sibling. The coordinator uses layoutDependsOn to tie the child to any LinearLayout. It then
 * calls onDependentViewChanged each time that view moves. Returning false from onLayoutChild keeps
 * the coordinator's default layout.
 */
package com.rallemex.library.gallery.ui.activtiy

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

    constructor(context: Context?, attrs: AttributeSet?) : super()

    override fun onLayoutChild(parent: CoordinatorLayout, child: ViewGroup, layoutDirection: Int): Boolean {
        // Leave the child's layout to the parent
        return false
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: ViewGroup, dependency: View): Boolean {
        return dependency is LinearLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: ViewGroup, dependency: View): Boolean {
        // Pad the child by the height the dependency covers at the bottom of the parent
        val systemGestureInsets = parent.height - dependency.top
        // Example: a parent height of 2000 and a dependency top of 1880 give 120 px of bottom
        // padding, while the start, top and end padding are kept.
        child.setPaddingRelative(child.paddingStart, child.paddingTop, child.paddingEnd, systemGestureInsets)
        return true
    }
}
