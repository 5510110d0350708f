/*
 * Lets the app bar's dragging and nested scrolling be switched off through shouldScroll. Both
 * constructors run setup, so touch drags on the bar itself consult the flag. onStartNestedScroll
 * checks the same flag before it accepts a scroll from the content. A change to the flag takes
 * effect at the next drag or scroll start.
 */
package com.rallemex.corev2.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

@Keep
class AppBarPreventBehavior : AppBarLayout.Behavior {
    var shouldScroll = true

    private fun setup() {
        setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return shouldScroll
            }
        })
    }

    constructor() {
        setup()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        if (shouldScroll) {
            return when (target) {
                is NestedScrollView, is ScrollView, is RecyclerView -> {
                    // Known scroll containers start a nested scroll only when their content can
                    // move up or down, so content that fits on screen leaves the bar where it is.
                    target.canScrollVertically(1) || target.canScrollVertically(-1)
                }
                else -> {
                    super.onStartNestedScroll(
                        parent,
                        child,
                        directTargetChild,
                        target,
                        nestedScrollAxes,
                        type
                    )
                }
            }
        }

        return false
    }
}
