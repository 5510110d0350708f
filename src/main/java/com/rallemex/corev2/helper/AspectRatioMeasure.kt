/*
 * Sizes a view to a fixed width-to-height ratio by rewriting the measure specs held in a mutable
 * Spec, which the caller passes in and reads back after updateMeasureSpec. Only one dimension is
 * derived per call, and a non-positive ratio or missing layout params leaves both specs untouched.
 */
package com.rallemex.corev2.helper

import android.view.View
import android.view.ViewGroup

object AspectRatioMeasure {

    class Spec {
        var width: Int = 0
        var height: Int = 0
    }

    private fun shouldAdjust(layoutDimension: Int) = layoutDimension == 0 || layoutDimension == ViewGroup.LayoutParams.WRAP_CONTENT

    fun updateMeasureSpec(
        spec: Spec,
        aspectRatio: Float,
        layoutParams: ViewGroup.LayoutParams?,
        widthPadding: Int,
        heightPadding: Int
    ) {
        if (aspectRatio <= 0.0f || layoutParams == null) {
            return
        }

        // Height wins when both dimensions are flexible, so width changes only when height is
        // fixed; e.g. a 1000 px width, no padding and ratio 2 give a height of 500, which
        // resolveSize then caps or overrides according to the parent's height spec.
        if (shouldAdjust(layoutParams.height)) {
            val widthSize = View.MeasureSpec.getSize(spec.width)
            var height = (((widthSize - widthPadding) / aspectRatio) + heightPadding).toInt()
            height = View.resolveSize(height, spec.height)
            spec.height = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            return
        }

        // Reverse case: the width is the content height times the ratio, plus horizontal padding.
        if (shouldAdjust(layoutParams.width)) {
            val heightSize = View.MeasureSpec.getSize(spec.height)
            var width = (((heightSize - heightPadding) * aspectRatio) + widthPadding).toInt()
            width = View.resolveSize(width, spec.width)
            spec.width = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        }
    }
}
