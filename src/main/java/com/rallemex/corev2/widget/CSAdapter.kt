/*
 * Base RecyclerView adapter that keeps the scroll state of layout managers inside CSViewHolder
 * rows, keyed by each holder's layoutManagerTag(). State is saved into scrollStates when a view is
 * detached from the window or recycled. It is restored after a full bind and again on attach.
 * Payload binds go to the holder's update() and skip the restore. Subclasses build holders through
 * the inflater-taking onCreateViewHolder, which the framework overload calls.
 */
package com.rallemex.corev2.widget

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.corev2.widget.viewHolder.EmptyViewHolder

abstract class CSAdapter<VH: RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * Saved layout states keyed by tag; a later save under the same tag replaces the earlier one,
     * and entries are never removed here.
     */
    private val scrollStates: java.util.HashMap<String, Parcelable> = HashMap()

    abstract fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): VH

    /**
     * Does nothing unless the holder has a non-empty tag, a non-null layout manager and a saved
     * entry for that tag.
     */
    private fun restoreLayoutManager(holder: VH) {
        if (holder is CSViewHolder<*> && holder.layoutManagerTag().isNullOrEmpty()
            .not() && holder.layoutManager() != null
        ) {
            if (scrollStates!!.containsKey(holder.layoutManagerTag()!!)) {
                holder.layoutManager()!!
                    .onRestoreInstanceState(scrollStates!![holder.layoutManagerTag()!!])
            }
        }
    }

    fun emptyViewHolder(context: Context): EmptyViewHolder {
        return EmptyViewHolder(View(context))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Children are then recycled when the RecyclerView detaches from the window, so their
        // states pass through onViewRecycled.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            (recyclerView.layoutManager as LinearLayoutManager).setRecycleChildrenOnDetach(true)
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        // A non-empty payload is a partial update, so the holder applies it itself and the saved
        // state is not re-applied over the current scroll.
        if (payloads.isNotEmpty() && holder is CSViewHolder<*>) {
            holder.update(payloads)
        } else {
            super.onBindViewHolder(holder, position, payloads)
            restoreLayoutManager(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)
        return this.onCreateViewHolder(inflater, parent, viewType)
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        restoreLayoutManager(holder)
        if (holder is CSViewHolder<*>) {
            holder.onAttached()
        }
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        if (holder is CSViewHolder<*>) {
            if (holder.layoutManagerTag().isNullOrEmpty().not() && holder.layoutManager() != null
            ) {
                scrollStates!![holder.layoutManagerTag()!!] =
                    holder.layoutManager()!!.onSaveInstanceState()!!
            }
        }
        if (holder is CSViewHolder<*>) {
            holder.onDetached()
        }
    }

    /**
     * Saves before the holder is recycled, so the next holder bound with the same tag starts from
     * this state.
     */
    override fun onViewRecycled(holder: VH) {
        if (holder is CSViewHolder<*>
            && holder.layoutManagerTag().isNullOrEmpty().not() && holder.layoutManager() != null
        ) {
            scrollStates[holder.layoutManagerTag()!!] =
                holder.layoutManager()!!.onSaveInstanceState()!!
        }
        super.onViewRecycled(holder)
    }
}
