/*
 * A Material card that can keep an aspect ratio. The ratio comes from the first attribute of
 * StyleableAttrs.badgeAttrs or from setAspectRatio. onMeasure passes the incoming specs and the
 * padding totals to AspectRatioMeasurer, which rewrites the reused SizeSpec. The card then
 * measures with the rewritten specs.
 */
package com.rallemex.corev2.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import layout.AspectRatioMeasurer
import ui.attrs.StyleableAttrs

class CSCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCardView(context, attrs) {

    private val measureSpec: AspectRatioMeasurer.SizeSpec = AspectRatioMeasurer.SizeSpec()

    private var aspectRatio = 1F

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.badgeAttrs,
            0,
            0
        )

        // -1 means no ratio, and onMeasure then measures normally; the initial 1 is overwritten
        // with -1 when the attribute is absent.
        aspectRatio = array.getFloat(0, -1F)

        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (aspectRatio == -1F) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        measureSpec.widthSpec = widthMeasureSpec
        measureSpec.heightSpec = heightMeasureSpec

        AspectRatioMeasurer.applyAspectRatio(
            measureSpec,
            aspectRatio,
            layoutParams,
            paddingLeft + paddingRight,
            paddingTop + paddingBottom,
        )

        super.onMeasure(measureSpec.widthSpec, measureSpec.heightSpec)
    }

    fun setAspectRatio(ratio: Float) {
        aspectRatio = ratio
        requestLayout()
    }
}
