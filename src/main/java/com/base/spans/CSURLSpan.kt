/*
 * Draws a URL link in the paint's link colour, with underlining switched on or off for each span.
 */
package com.base.spans

import android.text.TextPaint
import android.text.style.URLSpan

class CSURLSpan(
    url: String,
    private val underline: Boolean
) : URLSpan(url) {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = underline
    }

}
