package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * StateRestoringAdapter over a ListAdapter: the list is diffed with diffCallback; rows that are
 * BaseViewHolders get partial binds, attach/detach calls, and their saved view state back when
 * their item shows again.
 */
abstract class StateRestoringListAdapter<T>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    private val viewStates = ViewStateStore()

    abstract fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createViewHolder(LayoutInflater.from(parent.context), parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty() && holder is BaseViewHolder) {
            holder.onPartialBind(payloads)
        } else {
            onBindViewHolder(holder, position)
            viewStates.restore(this, holder, position)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        viewStates.save(this, holder)
        super.onViewRecycled(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? BaseViewHolder)?.onViewAttached()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? BaseViewHolder)?.onViewDetached()
    }

    /** Shows items as the adapter's list, diffed against the current one. */
    @Suppress("UNCHECKED_CAST")
    fun setItems(items: List<*>?) = submitList(items as List<T>?)

    /** A holder with a blank view, for view types the adapter does not know. */
    fun createEmptyHolder(context: Context): BaseViewHolder = object : BaseViewHolder(View(context)) {}
}
