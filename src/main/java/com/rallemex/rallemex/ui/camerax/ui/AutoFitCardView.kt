package com.rallemex.rallemex.ui.camerax.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.card.MaterialCardView
import com.google.android.material.internal.ViewUtils
import unnamed.g1b
import unnamed.pgb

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
        if (!g1b.w(this)) return

        ViewUtils.doOnApplyWindowInsets(this) { v, spills, padding ->
            val systemBottom = spills.f(pgb.m.d()).d
            val systemSides = spills.f(pgb.m.g())

            padding.bottom += systemBottom

            val isRtl = g1b.z(v) == View.LAYOUT_DIRECTION_RTL
            // In RTL the two side insets swap between start and end.
            padding.start += if (isRtl) systemSides.c else systemSides.a_4
            padding.end += if (!isRtl) systemSides.c else systemSides.a_4

            padding.applyToView(v)
            // The insets are returned as received, not consumed.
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

        // Fits the largest 9:16 box into the given size. For example, 1080x2400 gives a limit of
        // 1350, so the width stays and the height becomes 1920. Integer division rounds down.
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
