/*
 * Sealed set of three category display states: plain content, collapsed with a given spannable, or
 * not collapsed.
 */
package com.seltavel.codex.models

import android.text.Spannable

sealed class CategoryType {
    object Content : CategoryType()
    class Collapsed(val spannable: Spannable?) : CategoryType()
    class NotCollapsed : CategoryType() {
        var spannable: Spannable? = null
            private set
    }
}
