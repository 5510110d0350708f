/*
 * Drops clicks that arrive within 500 ms of the last accepted one; only accepted clicks reset the
 * timer, and subclasses handle them in doClick.
 */
package com.rallemex.corev2.extension

import android.view.View

abstract class SingleOnClickListener : View.OnClickListener {

    companion object {
        private const val THRESHOLD_MILLIS = 500
    }

    private var lastClickMillis = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()

        if (now - lastClickMillis > THRESHOLD_MILLIS) {
            doClick(v)
            lastClickMillis = now
        }
    }

    abstract fun doClick(v: View)

}
