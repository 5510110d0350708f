/*
 * LinearLayout whose measured height can be capped, either in pixels or as a share of the display
 * height; when a cap is set, onMeasure swaps the parent's height constraint for an AT_MOST spec of
 * that size.
 */
package com.base.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat

open class MaxHeightLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayoutCompat(context, attrs) {

    /**
     * Null means no cap, and measuring then uses the parent's spec unchanged.
     */
    private var maxHeight: Int? = null

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = if (maxHeight < 0) 0 else maxHeight
    }

    /**
     * percentage acording to screen height
     * @param maxHeightScreenRatio sets between 0f and 1f
     * */
    private fun calculateMaxHeightPixels(maxHeightScreenRatio: Float): Int {
        // Clamps to 0..1, so 0.5 on a 2000-pixel-tall display gives 1000 pixels and 1.5 gives
        // 2000.
        val ratio = when {
            maxHeightScreenRatio > 1 -> 1f
            maxHeightScreenRatio < 0 -> 0f
            else -> maxHeightScreenRatio
        }
        return (Resources.getSystem().displayMetrics.heightPixels * ratio).toInt()
    }

    fun setMaxHeightByScreenRatio(maxHeightScreenRatio: Float) {
        maxHeight = calculateMaxHeightPixels(maxHeightScreenRatio)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height limit is replaced rather than combined, so the cap holds whether the
        // parent offers more space or less.
        val newHeightMeasureSpec = when (maxHeight) {
            null -> heightMeasureSpec
            else -> maxHeight!!.run {
                View.MeasureSpec.makeMeasureSpec(this, View.MeasureSpec.AT_MOST)
            }
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }
}
