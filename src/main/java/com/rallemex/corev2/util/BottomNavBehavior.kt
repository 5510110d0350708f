package com.rallemex.corev2.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.math.max

@Keep
class BottomNavBehavior : HideBottomViewOnScrollBehavior<BottomNavigationView> {

    constructor() : super()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /** The view whose scrolling the bar answers to; none while the bar is not clickable. */
    var scrollableViewId: Int = View.NO_ID
        private set

    /**
     * The bar shows where it is clickable (the main screens, which leave it room) and slides off
     * the others, whose last rows it would cover.
     */
    fun setScrollableViewId(child: BottomNavigationView, viewId: Int, enabled: Boolean) {
        scrollableViewId = if (enabled) viewId else View.NO_ID
        if (enabled) slideUp(child) else slideDown(child)
    }

    @Suppress("DEPRECATION")
    override fun onApplyWindowInsets(
        coordinatorLayout: CoordinatorLayout,
        child: BottomNavigationView,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // The bar is gone while the keyboard is visible and comes back when it closes.
        child.visibility = if(!insets.isVisible(WindowInsetsCompat.Type.ime()))
            View.VISIBLE else View.GONE

        println("bottombar ${child.visibility == View.VISIBLE}")

        // combined system inset types the bar has to clear
        val barInsets = insets.getInsets(519)
        // The larger of the legacy bottom inset and the combined inset bottom. A hidden bar then
        // always clears whichever is taller.
        val bottom = max(insets.systemWindowInsetBottom, barInsets.bottom)

        ViewCompat.onApplyWindowInsets(child, insets)
        // Pushes the hidden position down by the bottom inset so a hidden bar ends fully off
        // screen.
        setAdditionalHiddenOffsetY(child, bottom)

        return insets
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: BottomNavigationView,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        // Scrolling never starts the hide/show animation; the bar only moves through explicit
        // calls.
        return false
    }
}
