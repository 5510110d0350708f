/*
 * Shows the search screen's rows in a ListAdapter diffed by SearchItemDiffCallback. Each item's
 * class picks a layout id, which is also its view type. onCreateViewHolder inflates that id and
 * chooses the holder for it, and onBindViewHolder casts the item to the type that holder expects.
 * The three mappings must be kept in step, because a holder bound to a row of another item type
 * fails on that cast. The header row's clear button and the text row are handled by the two
 * holders below.
 */
package app.common.markers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.actions2.DispatchingThunk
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

    /**
     * ListAdapter diffs the new list off the main thread and shows it when done; submitting the
     * same list instance again does nothing.
     */
    fun setItem(items: List<Any>) = submitList(items)

    /**
     * SearchEmptyModel is matched by equality and shares the text layout with the count row. Every
     * unlisted item type falls to the header layout, whose holder casts to SearchTextItem, so a
     * new item type needs its own branch here.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SearchItem.SearchLinkItem -> R.layout.list_item_search_key
        is SearchItem.CategoryItem -> R.layout.list_item_search_category
        is SearchItem.GarvaDexModel -> R.layout.list_item_search_gift_finder
        is SearchItem.RecommendationModel -> R.layout.list_item_search_recommendations
        is SearchItem.PopularSearchesItem -> R.layout.list_item_search_popular_item
        is SearchItem.ProductItem -> R.layout.list_item_search_product
        is SearchItem.SearchCountItem, SearchItem.SearchEmptyModel -> R.layout.list_item_search_text
        else -> R.layout.list_item_search_header
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // The gift finder, recommendations and popular layouts get a bare holder that
        // onBindViewHolder never binds, so those rows show only their inflated layout.
        return when (viewType) {
            R.layout.list_item_search_key -> SearchKeyViewHolder(this, view)
            R.layout.list_item_search_category -> CategoryViewHolder(this, view)
            R.layout.list_item_search_product -> SearchProductViewHolder(this, view)
            R.layout.list_item_search_header -> SearchHeaderViewHolder(this, view)
            R.layout.list_item_search_text -> SearchTextViewHolder(view)
            else -> object : RecyclerView.ViewHolder(view) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The when has no else, so a holder of an unlisted class is left as it was inflated.
        when (holder) {
            is SearchKeyViewHolder -> holder.bind(getItem(position) as SearchItem.SearchLinkItem)
            is CategoryViewHolder -> holder.bind((getItem(position) as SearchItem.CategoryItem).category)
            is SearchProductViewHolder -> holder.bind(getItem(position) as SearchItem.ProductItem)
            is SearchHeaderViewHolder -> holder.bind(getItem(position) as SearchItem.SearchTextItem)
            is SearchTextViewHolder -> holder.bind(getItem(position) as SearchItem)
        }
    }
}

/**
 * A section title of the search list (list_item_search_header): the history's title, whose "clear
 * all" empties the history through the adapter's event handler (DispatchingThunk 23).
 */
class SearchHeaderViewHolder(val adapter: SearchAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(item: SearchItem.SearchTextItem) {
        // A header without text shows the search history title.
        itemView.findViewById<TextView>(R.id.searchHeaderTitle).text =
            item.text ?: itemView.context.getString(R.string.search_history_title)
        itemView.findViewById<TextView>(R.id.searchHeaderClear).apply {
            // The clear button shows only on the history header and is hidden on every other
            // section title.
            visibility = if (item.isHistory) View.VISIBLE else View.GONE
            // Each click builds a new thunk from the adapter, so it always reaches the adapter's
            // current event handler.
            setOnClickListener { DispatchingThunk(23, adapter).invoke() }
        }
    }
}

/** The result count, or the notice that nothing matched (list_item_search_text). */
class SearchTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(item: SearchItem) {
        val res = itemView.resources
        // getQuantityString picks the plural form by count and also fills count into the text, so
        // a count of 1 and a count of 5 can read differently. Any other item, in practice
        // SearchEmptyModel, shows search_empty.
        itemView.findViewById<TextView>(R.id.searchText).text = when (item) {
            is SearchItem.SearchCountItem -> res.getQuantityString(R.plurals.search_result_count, item.count, item.count)
            else -> res.getString(R.string.search_empty)
        }
    }
}
