/*
 * Lists filter choices in a RecyclerView, as single-choice or multi-choice check boxes, and
 * supports search through SearchFilter. The first non-empty list submitted is kept in items as the
 * full list. Search results go through submitFilteredItems, which skips that capture, so only the
 * displayed list changes. Clearing deselects every entry of the full list.
 */
package com.rallemex.rallemex.ui.products.filter.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import app.basket.ItemDiffCallback
import app.binding.FilterCheckBoxBinding
import app.lists.FilterItemViewHolder
import app.lists.SearchFilter
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.FilterItem
import com.google.android.material.checkbox.MaterialCheckBox
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class FilterChooseAdapter(val singleChoice: Boolean) : StateRestoringListAdapter<FilterItem>(DIFF_CALLBACK), Filterable {

    @set:JvmName("setFilterItems")
    var items: List<FilterItem> = emptyList()

    /** The locale the search lower-cases names and queries with (SearchFilter). */
    val lazyHolder: Lazy<Locale> = lazy { Locale.getDefault() }

    override fun submitList(list: List<FilterItem>?) {
        // items is set only while it is empty, so later submissions change what is shown but not
        // the full list. Submitting null or an empty list first leaves it empty.
        if (items.isEmpty()) items = list ?: emptyList()
        super.submitList(list)
    }

    override fun submitList(list: List<FilterItem>?, commitCallback: Runnable?) {
        if (items.isEmpty()) items = list ?: emptyList()
        super.submitList(list, commitCallback)
    }

    override fun getFilter(): Filter = SearchFilter(this)

    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            if (singleChoice) {
                // The root of the single-choice layout must be a MaterialCheckBox, or the cast
                // below throws.
                val rootView = layoutInflater.inflate(R.layout.list_item_filter_single_choice, parent, false)
                    ?: throw NullPointerException("rootView")

                FilterCheckBoxBinding(rootView as MaterialCheckBox, 1)
            } else
                FilterCheckBoxBinding.inflate(layoutInflater, parent)
        return FilterItemViewHolder(this, binding)
    }

    suspend fun clearFilters() {
        // The loop runs on the Default dispatcher. notifyDataSetChanged runs after withContext
        // returns to the caller's dispatcher, so this should be called from the main thread.
        withContext(Dispatchers.Default) {
            items.forEach {
                it.selected = false
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Binds from currentList, the list on screen, which can be a search result rather than items.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        (holder as FilterItemViewHolder).bindData(currentList[position])
    }

    /** Shows the search result; the full list in items stays as it was. */
    fun submitFilteredItems(list: List<*>) {
        // Calls the base submitList directly, so items is not replaced by the search result.
        @Suppress("UNCHECKED_CAST")
        super.submitList(list as List<FilterItem>)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        private val DIFF_CALLBACK = ItemDiffCallback(14) as DiffUtil.ItemCallback<FilterItem>
    }
}
