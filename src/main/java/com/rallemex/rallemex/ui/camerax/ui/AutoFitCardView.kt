/*
 * Sizes a Material card to the largest 9:16 portrait box that fits the space it is offered. When
 * the card fits system windows, it also grows its padding by the system bar insets. The inset
 * listener is installed once at construction, and measuring then passes exact specs to the card.
 */
package com.rallemex.rallemex.ui.camerax.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.card.MaterialCardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.internal.ViewUtils

class AutoFitCardView(
    context: Context,
    attrs: AttributeSet?,
) : MaterialCardView(context, attrs) {
    private val aspectWidth = 9
    private val aspectHeight = 16

    init {
        setupInsetListener()
    }

    private fun setupInsetListener() {
        // The flag is read only once, during construction, so turning fitsSystemWindows on later
        // installs no listener.
        if (!ViewCompat.getFitsSystemWindows(this)) return

        ViewUtils.doOnApplyWindowInsets(this) { v, spills, padding ->
            val systemBottom = spills.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val systemSides = spills.getInsets(WindowInsetsCompat.Type.systemBars())

            padding.bottom += systemBottom

            val isRtl = ViewCompat.getLayoutDirection(v) == View.LAYOUT_DIRECTION_RTL
            padding.start += if (isRtl) systemSides.right else systemSides.left
            padding.end += if (!isRtl) systemSides.right else systemSides.left

            padding.applyToView(v)
            // The insets are returned unconsumed, so children still receive them.
            spills
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)

        var finalW = w
        var finalH = h

        // Integer math, e.g. at 1080x2400 the width limit 2400*9/16=1350 exceeds 1080, so the
        // height becomes 1080*16/9=1920; at 1080x1600 the limit is 900, so the width shrinks to
        // 900.
        if (w < h * aspectWidth / aspectHeight) {
            finalH = (w * aspectHeight) / aspectWidth
        } else {
            finalW = (h * aspectWidth) / aspectHeight
        }

        super.onMeasure(
            MeasureSpec.makeMeasureSpec(finalW, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(finalH, MeasureSpec.EXACTLY),
        )
    }
}
