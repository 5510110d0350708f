package app.ui2

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the view states that BaseViewHolders save when recycled, keyed by item id (or position
 * when the adapter has no stable ids), and gives them back when the same item binds again.
 */
internal class ViewStateStore {

    private val states = HashMap<Long, Parcelable>()

    private fun key(adapter: RecyclerView.Adapter<*>, holder: RecyclerView.ViewHolder): Long =
        if (adapter.hasStableIds()) holder.itemId else holder.bindingAdapterPosition.toLong()

    fun save(adapter: RecyclerView.Adapter<*>, holder: RecyclerView.ViewHolder) {
        if (holder !is BaseViewHolder || holder.bindingAdapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        val state = holder.saveViewState()
        val key = key(adapter, holder)
        if (state != null) states[key] = state else states.remove(key)
    }

    fun restore(adapter: RecyclerView.Adapter<*>, holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is BaseViewHolder) {
            return
        }
        val key = if (adapter.hasStableIds()) adapter.getItemId(position) else position.toLong()
        states.remove(key)?.let { holder.restoreViewState(it) }
    }

    fun clear() = states.clear()
}
