/*
 * Filter whose mode is fixed by the constructor used. Given a FilterChooseAdapter, it narrows the
 * adapter's items by display name. With no argument, it runs a query through a DC source and hands
 * the resulting cursor to that source. performFiltering builds the results and publishResults
 * applies them; the Filter base class runs the first on a worker thread and the second on the main
 * thread. The no-argument form leaves source null, so source must be set to a DC before filtering
 * or converting a result.
 */
package app.lists

import android.database.Cursor
import android.util.Log
import android.view.View
import android.widget.Filter
import android.widget.Filterable
import com.rallemex.rallemex.network.model.FilterItem
import com.rallemex.rallemex.ui.products.filter.adapter.FilterChooseAdapter
import pe.DC

// Type 0 filters the items of a FilterChooseAdapter by name, type 1 queries search suggestions.
class SearchFilter private constructor(val type: Int, var source: Filterable?) : Filter() {

    constructor() : this(1, null)

    constructor(adapter: FilterChooseAdapter) : this(0, adapter)

    override fun convertResultToString(resultValue: Any?): CharSequence {
        return when (type) {
            // Passes the result, cast to a Cursor, to the source's c; type 0 uses the base
            // conversion.
            1 -> (source as DC).c(resultValue as Cursor)
            else -> super.convertResultToString(resultValue)
        }
    }

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        return when (type) {
            0 -> {
                val adapter = source as FilterChooseAdapter
                val locale = adapter.lazyHolder
                val results = FilterResults()
                // A null or empty query keeps the whole list, the same list object rather than a
                // copy.
                val filterableItems: List<*> = if (constraint.isNullOrEmpty()) {
                    adapter.items
                } else {
                    (adapter.items as Iterable<*>).filter {
                        val displayName = (it as FilterItem).displayName
                        if (displayName != null) {
                            // Both sides are lowercased with the adapter's locale, so matching
                            // ignores case: the query "Red" matches "Dark red". Items with a null
                            // display name never match a non-empty query.
                            displayName.lowercase(locale.value).contains(
                                constraint.toString().lowercase(locale.value),
                                false
                            )
                        } else {
                            false
                        }
                    }
                }
                results.values = filterableItems
                results
            }
            else -> {
                val adapter = source as DC
                val searchView = adapter.k
                val charSequence =
                    constraint?.toString() ?: ""
                // No query runs while the search view is hidden or its window is not visible, and
                // the results then carry count 0 and null values.
                val cursor: Cursor? = if (searchView.visibility != View.VISIBLE || searchView.windowVisibility != 0) {
                    null
                } else try {
                    val newCursor = adapter.i(adapter.l, charSequence)
                    // The count is read on the filtering thread and its value discarded, which
                    // makes the cursor do its work here rather than after it is handed over.
                    newCursor?.count
                    newCursor
                } catch (e: RuntimeException) {
                    Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e)
                    null
                }
                val results = FilterResults()
                if (cursor != null) {
                    results.count = cursor.count
                    results.values = cursor
                } else {
                    results.count = 0
                    results.values = null
                }
                results
            }
        }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        when (type) {
            // A null result or a non-list value returns early and leaves the adapter's items
            // untouched.
            0 -> (source as FilterChooseAdapter).submitFilteredItems(results?.values as? List<*> ?: return)
            else -> {
                val adapter = source as DC
                val currentCursor = adapter.c
                // Requires a non-null results object. The cursor is passed to b only when it is
                // present and differs from the current one, so the same cursor is never applied
                // twice.
                val values = results!!.values
                if (values != null && values !== currentCursor) {
                    adapter.b(values as Cursor)
                }
            }
        }
    }
}
