/*
 * Clickable span that, when tapped in a TextView, sets its text to the spannable fixed at
 * construction, then runs the listener; drawn in link color, not underlined.
 */
package com.seltavel.util

import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class CollapseSpan(private val spannable: Spannable, private val listener: () -> Unit): ClickableSpan() {
    override fun onClick(widget: View) {
        (widget as? TextView)?.let {
            it.text = spannable
        }
        listener()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }

}
