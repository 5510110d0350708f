/*
 * A coordinator behavior that passes window insets straight to the child's own inset handling and
 * returns that result. The attribute constructor lets it be named in layout XML.
 */
package com.rallemex.corev2.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

@Keep
@Suppress("DEPRECATION")
class InsetsBehavior : CoordinatorLayout.Behavior<View> {

    constructor() : super()

    constructor(context: Context?, attrs: AttributeSet?) : super()

    override fun onApplyWindowInsets(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        return ViewCompat.onApplyWindowInsets(child, insets)
    }
}
