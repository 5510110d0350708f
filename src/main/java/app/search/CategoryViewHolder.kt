package app.search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.markers.SearchAdapter
import app.home.adapters.ActionThunk
import app.model6.CategorySuggestModel
import com.rallemex.rallemex.R

/**
 * Row of a suggested category or brand (list_item_search_category); a tap reports the suggestion
 * through the adapter.
 */
class CategoryViewHolder(val adapter: SearchAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(suggestion: CategorySuggestModel) {
        itemView.findViewById<TextView>(R.id.searchCategoryName).text = suggestion.name
        itemView.setOnClickListener(ActionThunk(adapter, this, suggestion, 5).let { thunk -> View.OnClickListener { thunk() } })
    }
}
