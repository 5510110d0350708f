/*
 * Lays out items like LinearLayoutManager built from the given context, but overrides eu so that
 * any call to it throws NullPointerException.
 */
package com.rallemex.library.extension

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class CenterScrollLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun eu(position: Int) {
        throw NullPointerException()
    }

}
