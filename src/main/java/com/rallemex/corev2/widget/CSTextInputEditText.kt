/*
 * Text field that adds a special input filter by default, or strips it when the boolean at index 1
 * of StyleableAttrs.buttonAttrs is set; the boolean at index 0 adds a leading-space filter.
 */
package com.rallemex.corev2.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet

import app.ui2.ensureSpecialFilter
import app.ui2.setEmojiFilterEnabled
import app.ui2.withoutSpecialFilter

import com.rallemex.rallemex.R
import com.rallemex.corev2.extension.addLeadingSpaceFilter
import com.google.android.material.textfield.TextInputEditText

import ui.attrs.StyleableAttrs

open class CSTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    var filtersReversed = false

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.buttonAttrs, 0, 0)
            filtersReversed = typedArray.getBoolean(1, false)

            if (typedArray.getBoolean(0, false)) {
                addLeadingSpaceFilter()
            }

            typedArray.recycle()
        }

        // Emoji filtering follows the same switch and is on unless filters are reversed.
        setEmojiFilterEnabled(!filtersReversed)
    }

    /**
     * Every filter array passed in is rewritten, so callers cannot add or drop the special filter
     * directly; filtersReversed at call time decides which way.
     */
    override fun setFilters(filters: Array<InputFilter>?) {
        if (filtersReversed) {
            super.setFilters(filters.withoutSpecialFilter()?.toTypedArray())
        } else {
            super.setFilters(filters.ensureSpecialFilter()?.toTypedArray())
        }
    }
}
