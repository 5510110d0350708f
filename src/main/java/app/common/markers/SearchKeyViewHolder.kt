package app.common.markers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.home.adapters.ActionThunk
import app.model6.SearchItem

/**
 * Row of a searched keyword (list_item_search_key); a tap reports the keyword through the adapter.
 */
class SearchKeyViewHolder(val adapter: SearchAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(item: SearchItem.SearchLinkItem) {
        itemView.setOnClickListener(ActionThunk(adapter, item, this, 4).let { thunk -> View.OnClickListener { thunk() } })
    }
}
