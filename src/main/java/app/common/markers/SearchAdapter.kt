package app.common.markers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model6.SearchClick
import app.model6.SearchItem
import app.model6.SearchItemDiffCallback
import app.search.CategoryViewHolder
import com.rallemex.rallemex.R
import searchlist.SearchEvent

/**
 * The search screen's list: history, keywords, suggestions and found products. The view type of a
 * row is its layout id (SearchItemDecoration spaces rows by it); row taps go to [listener] as a
 * [SearchClick], history changes to [eventHandler].
 */
class SearchAdapter(val listener: (Any?) -> Any?, val eventHandler: (SearchEvent) -> Unit) :
    ListAdapter<Any, RecyclerView.ViewHolder>(SearchItemDiffCallback) {

    val onEvent: (SearchEvent) -> Unit get() = eventHandler

    fun setItem(items: List<Any>) = submitList(items)

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SearchItem.SearchLinkItem -> R.layout.list_item_search_key
        is SearchItem.CategoryItem -> R.layout.list_item_search_category
        is SearchItem.GarvaDexModel -> R.layout.list_item_search_gift_finder
        is SearchItem.RecommendationModel -> R.layout.list_item_search_recommendations
        is SearchItem.PopularSearchesItem -> R.layout.list_item_search_popular_item
        is SearchItem.ProductItem -> R.layout.list_item_search_product
        else -> R.layout.list_item_search_header
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.list_item_search_key -> SearchKeyViewHolder(this, view)
            R.layout.list_item_search_category -> CategoryViewHolder(this, view)
            R.layout.list_item_search_product -> SearchProductViewHolder(this, view)
            else -> object : RecyclerView.ViewHolder(view) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SearchKeyViewHolder -> holder.bind(getItem(position) as SearchItem.SearchLinkItem)
            is CategoryViewHolder -> holder.bind((getItem(position) as SearchItem.CategoryItem).category)
            is SearchProductViewHolder -> holder.bind(getItem(position) as SearchItem.ProductItem)
        }
    }
}
