/*
 * The base holder that CSListAdapter calls into for full binds, payload updates, attach and detach
 * events, and saving a nested list's scroll state.
 */
package com.rallemex.corev2.widget

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class CSViewHolder<M>(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bindData(data: M)

    open fun update(payload: List<Any>) = Unit

    val context: Context
        get() = itemView.context

    open fun onAttached() {}

    open fun onDetached() {}

    /**
     * Horizontal recyclerView'ların scroll indexlerini korumak için kullanılıyor.
     */
    open fun layoutManager(): RecyclerView.LayoutManager? = null
    /**
     * The adapter keeps state only if both methods return a value and the tag is non-empty.
     */
    open fun layoutManagerTag(): String? = null
}
