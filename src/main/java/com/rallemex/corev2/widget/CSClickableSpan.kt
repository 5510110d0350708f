/*
 * Clickable span that drops clicks arriving within debounceTime milliseconds of the last handled
 * one and passes the rest to onClickSpan. Cloning copies lastClickTime with the rest of the
 * fields.
 */
package com.rallemex.corev2.widget

import android.text.style.ClickableSpan
import android.view.View

abstract class CSClickableSpan(private val debounceTime: Long = 1000L) : ClickableSpan(), Cloneable {

    private var lastClickTime: Long = 0

    @Throws(CloneNotSupportedException::class)
    fun cloneObject(): CSClickableSpan {
        return clone()
    }

    override fun onClick(widget: View) {
        // Example: with the default 1000 ms, a click 400 ms after a handled one is ignored;
        // lastClickTime starts at 0, so the first click always passes.
        if (System.currentTimeMillis() - lastClickTime < debounceTime) return
        onClickSpan(widget)
        // Taken after onClickSpan returns, so the window counts from the end of handling.
        lastClickTime = System.currentTimeMillis()
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): CSClickableSpan {
        return super.clone() as CSClickableSpan
    }

    abstract fun onClickSpan(widget: View)
}
