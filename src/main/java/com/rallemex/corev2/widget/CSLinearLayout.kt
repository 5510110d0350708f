/*
 * A LinearLayoutCompat that overrides where dividers fall. It uses two flags read from the first
 * two attributes of StyleableAttrs.dialogAttrs. Setting either flag true removes middle dividers
 * rather than adding them.
 */
package com.rallemex.corev2.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import ui.attrs.StyleableAttrs

open class CSLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs, 0) {

    private var showFirstDivider = false
    private var showLastDivider = false

    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(
                it,
                StyleableAttrs.dialogAttrs,
                0,
                0
            )

            showFirstDivider = array.getBoolean(0, false)
            showLastDivider = array.getBoolean(1, false)

            array.recycle()
        }
    }

    @SuppressLint("RestrictedApi")
    override fun hasDividerBeforeChildAt(childIndex: Int): Boolean {
        // Bits 1 and 4 are LinearLayoutCompat's beginning and end divider flags, tested at index 0
        // and at childCount.
        if (childIndex == 0) return showDividers and 1 != 0
        else if (childIndex == childCount) return showDividers and 4 != 0
        if (showDividers and 2 != 0) {
            var j = childIndex - 1
            val previous = j
            // the nearest visible child before this one decides the divider
            while (0 <= j) {
                if (getChildAt(j).visibility != GONE) {
                    // Example with three visible children, middle dividers, showFirstDivider false
                    // and showLastDivider true: before child 1, j is 0, so a divider is drawn.
                    // Before child 2, j equals previous and is not 0, so none is drawn.
                    val hideDivider = if (j == 0) {
                        showFirstDivider
                    } else {
                        if (j != previous) return true
                        showLastDivider
                    }
                    return !hideDivider
                }
                j--
            }
        }
        return false
    }
}
