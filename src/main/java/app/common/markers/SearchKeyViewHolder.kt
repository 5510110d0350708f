package app.common.markers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.actions.DispatchAction
import app.home.adapters.ActionThunk
import app.model6.SearchItem
import com.rallemex.rallemex.R

/**
 * Row of a searched keyword (list_item_search_key); a tap reports the keyword through the adapter,
 * its delete removes it from the history.
 */
class SearchKeyViewHolder(val adapter: SearchAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(item: SearchItem.SearchLinkItem) {
        itemView.findViewById<TextView>(R.id.searchKeyText).text = item.key2
        itemView.setOnClickListener(ActionThunk(adapter, item, this, 4).let { thunk -> View.OnClickListener { thunk() } })
        // a history row's delete removes its keyword from the history (DispatchAction 27)
        itemView.findViewById<View>(R.id.searchKeyDelete).setOnClickListener { DispatchAction(27, adapter, item).invoke() }
    }
}
