/*
 * Clickable span that, on click, sets a TextView's text to whatever the Ref holder holds at that
 * moment, so the holder may be filled after construction, then runs the listener.
 */
package com.seltavel.util

import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref

class ExpandSpan(private val holder: Ref.ObjectRef<Spannable>, private val listener: () -> Unit): ClickableSpan() {
    override fun onClick(widget: View) {
        (widget as? TextView)?.let {
            it.text = holder.element
        }
        listener()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }

}
