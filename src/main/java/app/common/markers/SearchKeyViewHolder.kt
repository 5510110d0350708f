package app.common.markers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.adapters.ActionThunk
import app.model6.SearchItem
import com.rallemex.rallemex.R

/**
 * Row of a searched keyword (list_item_search_key); a tap reports the keyword through the adapter.
 */
class SearchKeyViewHolder(val adapter: SearchAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(item: SearchItem.SearchLinkItem) {
        itemView.findViewById<TextView>(R.id.searchKeyText).text = item.key2
        itemView.setOnClickListener(ActionThunk(adapter, item, this, 4).let { thunk -> View.OnClickListener { thunk() } })
    }
}
