/*
 * On every call, builds a styled label from the stored text at a fixed size of 0.85f.
 */
package com.rallemex.rallemex.datepicker

import unnamed.LabelStyle

class PriceLabelProvider(
    private val text: String
) : () -> CharSequence {
    override fun invoke(): CharSequence {
        return LabelStyle(text = text, size = 0.85f).build()
    }
}
