/*
 * A ListAdapter base that hands subclasses a LayoutInflater built from the parent's context and
 * keeps the scroll positions of nested lists across recycling. When a CSViewHolder is recycled,
 * its layout manager state is saved under its tag. On the next full bind, the state stored under
 * that tag is restored. Non-empty payloads go to the holder's update instead of a full bind, and
 * attach and detach events reach the CSViewHolder hooks.
 */
package com.rallemex.corev2.widget

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.corev2.widget.viewHolder.EmptyViewHolder

abstract class CSListAdapter<T : Any, VH : RecyclerView.ViewHolder> :
    ListAdapter<T, VH> {

    constructor(diffCallback: DiffUtil.ItemCallback<T>) : super(diffCallback)

    constructor(config: AsyncDifferConfig<T>) : super(config)

    abstract fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): VH

    /**
     * horizontal rv lerin yatay state durumlarını korumak için mapliyor
     */
    private val scrollStates = HashMap<String, Parcelable>()

    /**
     * Restores only when the holder is a CSViewHolder with a non-empty tag, a layout manager and a
     * saved state for that tag, so holders that return the same tag share one stored state.
     */
    private fun restoreLayoutManager(holder: VH) {
        if (holder is CSViewHolder<*>) {
            if (holder.layoutManagerTag()?.isNotEmpty() == true &&
                holder.layoutManager() != null &&
                scrollStates.containsKey(holder.layoutManagerTag()!!)
            ) {
                holder.layoutManager()!!
                    .onRestoreInstanceState(scrollStates[holder.layoutManagerTag()!!])
            }
        }
    }

    /**
     * Wraps a bare View made from the given context in an EmptyViewHolder.
     */
    fun emptyViewHolder(context: Context) = EmptyViewHolder(View((context)))

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        // A payload update leaves the layout manager alone; only a full bind restores scroll
        // state, and it does so after super has bound the new data.
        if (payloads.isNotEmpty() && holder is CSViewHolder<*>) {
            holder.update(payloads)
        } else {
            super.onBindViewHolder(holder, position, payloads)
            restoreLayoutManager(holder)
        }

    }

    /**
     * Takes the inflater from the parent's context and passes it to the abstract overload.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)
        return onCreateViewHolder(inflater, parent, viewType)
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        (holder as? CSViewHolder<*>)?.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        (holder as? CSViewHolder<*>)?.onDetached()
    }

    /**
     * layoutmanager verilmediyse scrollState tutulmaz
     */
    override fun onViewRecycled(holder: VH) {
        if (holder is CSViewHolder<*> &&
            holder.layoutManagerTag()?.isNotEmpty() == true &&
            holder.layoutManager() != null
        ) {
            // Entries are keyed by tag, so a later save overwrites an earlier one with the same
            // tag, and nothing in this class ever removes them.
            scrollStates[holder.layoutManagerTag()!!] =
                holder.layoutManager()!!.onSaveInstanceState()!!
        }
        super.onViewRecycled(holder)
    }
}
