/*
 * Single-item adapter that inflates each row through the supplied binding factory. It passes the
 * binding and the item to the subclass's bind through BindingViewHolder. Every position reports
 * the same random stable id.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.util.UUID

abstract class BindingAdapter(val vbFactory: Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding>) :
    BaseListAdapter() {

    val stableId: Long = UUID.randomUUID().toString().hashCode().toLong()

    init {
        setItem(null)
        // This is called in init because RecyclerView rejects a change to stable ids once
        // observers are registered.
        setHasStableIds(true)
    }

    final override fun getItemId(position: Int): Long {
        return stableId
    }

    /**
     * The holder is always the BindingViewHolder made in onCreateViewHolder. A position past the
     * end or a null item skips binding.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BindingViewHolder
        val item = items.getOrNull(position) ?: return
        viewHolder.bindItem(item)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = vbFactory(inflater, parent, false)
        return BindingViewHolder(this, binding)
    }

    abstract fun bind(binding: ViewBinding, item: Any?)
}
