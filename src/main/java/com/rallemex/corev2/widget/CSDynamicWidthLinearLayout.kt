/*
 * A LinearLayout that can take a fixed share of its parent's width. When itemCount is not 1,
 * onMeasure uses the parent's measured width divided by itemCount, minus the start and end
 * margins, as an exact width. With matchHeight, the same spec serves as the height too, making the
 * view square. Both values come from StyleableAttrs.chipAttrs or the setters. A layout listener on
 * the parent measures again when the parent's width changes.
 */
package com.rallemex.corev2.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import ui.attrs.StyleableAttrs

class CSDynamicWidthLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    var matchHeight = false

    private var itemCount = 1F

    /**
     * A parent measures its children before it takes its own new width, so the width onMeasure
     * reads is the previous one (zero at first); a change of the parent's width measures again.
     */
    private val parentWidthListener = View.OnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
        if (itemCount != 1F && right - left != oldRight - oldLeft) requestLayout()
    }

    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(
                it,
                StyleableAttrs.chipAttrs,
                0,
                0
            )

            itemCount = array.getFloat(1, 1F)
            matchHeight = array.getBoolean(0, false)

            array.recycle()
        }

        // In the layout editor a black background makes the view visible.
        if(isInEditMode) {
            background = ColorDrawable(Color.BLACK)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A count of 1 keeps plain LinearLayout measuring, and the parent listener then does
        // nothing.
        if(itemCount == 1F) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // Example: a parent 1080 px wide with itemCount 2.5 gives 432; with 16 px margins at each
        // end, the exact width is 432 - 16 - 16 = 400 px.
        val width = ((parent as ViewGroup).measuredWidth / itemCount).toInt() -
            (if(layoutParams is ViewGroup.MarginLayoutParams)
                (layoutParams as ViewGroup.MarginLayoutParams) .marginStart else 0)

        var specWidth = MeasureSpec.makeMeasureSpec(
            width -
                    (if(layoutParams is ViewGroup.MarginLayoutParams)
                        (layoutParams as ViewGroup.MarginLayoutParams) .marginEnd else 0),
            MeasureSpec.EXACTLY)

        super.onMeasure(specWidth,
            if(matchHeight)
                specWidth
            else heightMeasureSpec)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? View)?.addOnLayoutChangeListener(parentWidthListener)
    }

    override fun onDetachedFromWindow() {
        // A list may detach its row before it drops it, so the parent can be gone here.
        (parent as? View)?.removeOnLayoutChangeListener(parentWidthListener)
        super.onDetachedFromWindow()
    }

    fun setItemCount(itemCount: Float) {
        this.itemCount = itemCount
        requestLayout()
    }
}
