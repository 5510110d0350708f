/*
 * A URLSpan whose text takes the paint's linkColor and is underlined only when underline is true.
 */
package app.privenia

import android.text.TextPaint
import android.text.style.URLSpan

class UnderlineUrlSpan(
    url: String?,
    val underline: Boolean
) : URLSpan(url) {

    override fun updateDrawState(drawState: TextPaint) {
        drawState.color = drawState.linkColor
        drawState.setUnderlineText(underline)
    }

}
