/*
 * Base RecyclerView adapter that keeps its rows in one shared list guarded by a lock. setItem
 * either replaces the content with a single item or empties it, and sends the matching change
 * notice.
 */
package app.home.adapters

import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val lock = Any()
    val items = ArrayList<Any?>()

    fun clear(){
        synchronized(lock) {
            if (items.isNotEmpty()) {
                items.clear()
                notifyItemRemoved(0)
            }
        }
    }

    fun setItem(item: Any?) {
        synchronized(lock) {
            when {
                // A null item empties the list. An item equal to the current first one changes
                // nothing and sends no notice.
                item == null -> clear()
                items.isEmpty() -> {
                    items.clear()
                    items.add(item)
                    notifyItemInserted(0)
                }
                items.getOrNull(0) != item -> {
                    items.clear()
                    items.add(item)
                    notifyItemChanged(0)
                }
            }
        }

    }

    final override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
