/*
 * Builds a CSClickableSpan from a lambda, keeping the same 1000 ms debounce default.
 */
@file:JvmName("CSClickableSpanKt")

package com.rallemex.corev2.widget

import android.view.View

fun createClickableSpan(debounceTime: Long = 1000L, onClick: (View) -> Unit): CSClickableSpan {
    return object : CSClickableSpan(debounceTime) {
        override fun onClickSpan(widget: View) {
            onClick(widget)
        }
    }
}
