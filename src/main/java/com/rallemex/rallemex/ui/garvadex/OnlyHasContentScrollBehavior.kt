/*
 * Keeps AppBarLayout's standard scrolling-view behaviour and only adds a log line for each nested
 * pre-scroll; the two constructors allow creating it in code or from layout attributes.
 */
package com.rallemex.rallemex.ui.garvadex

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

@Keep
class OnlyHasContentScrollBehavior : AppBarLayout.ScrollingViewBehavior {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        Log.i("MyLogger", "onNestedPreScroll")
        // Passes every argument on unchanged, so scrolling and the consumed array work as in the
        // parent.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

}
