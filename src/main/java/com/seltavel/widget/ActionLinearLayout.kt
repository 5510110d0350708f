/*
 * Lays out a LinearLayout, capping its width and falling back to appcompat's search view preferred
 * width and height when the parent sets no size. Each measure spec is turned into a concrete size,
 * and the children are always measured against exact specs.
 */
package com.seltavel.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class ActionLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Integer.MAX_VALUE puts no cap on width. The preferred-width fallbacks apply when this is not
     * positive, and also for an unspecified width when there is no cap.
     */
    private val maxWidth = Integer.MAX_VALUE

    @SuppressLint("PrivateResource")
    private fun getPreferredHeight(): Int {
        return context
            .getResources()
            .getDimensionPixelSize(androidx.appcompat.R.dimen.abc_search_view_preferred_height)
    }

    @SuppressLint("PrivateResource")
    private fun getPreferredWidth(): Int {
        return context
            .getResources()
            .getDimensionPixelSize(androidx.appcompat.R.dimen.abc_search_view_preferred_width)
    }

    /**
     * With maxWidth at Integer.MAX_VALUE, AT_MOST and EXACTLY widths pass through unchanged.
     * UNSPECIFIED takes the preferred width, because an uncapped max is not used as a size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        var width = View.MeasureSpec.getSize(widthMeasureSpec)
        when (widthMode) {
            View.MeasureSpec.AT_MOST -> if (this.maxWidth > 0) {
                width = Math.min(this.maxWidth, width)
            } else {
                width = Math.min(getPreferredWidth(), width)
            }
            View.MeasureSpec.EXACTLY -> if (this.maxWidth > 0) {
                width = Math.min(this.maxWidth, width)
            }
            View.MeasureSpec.UNSPECIFIED -> width =
                if (this.maxWidth > 0 && this.maxWidth != Integer.MAX_VALUE) this.maxWidth else getPreferredWidth()
        }
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        var height = View.MeasureSpec.getSize(heightMeasureSpec)
        // EXACTLY heights are kept. AT_MOST takes the smaller of preferred and offered, so an
        // offer of 300 against a preferred 150 gives 150.
        when (heightMode) {
            View.MeasureSpec.AT_MOST -> height = Math.min(getPreferredHeight(), height)
            View.MeasureSpec.UNSPECIFIED -> height = getPreferredHeight()
        }
        // Both sizes are forced to EXACTLY, so the LinearLayout measures its children against the
        // sizes chosen above and not the parent's original modes.
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
    }
}
