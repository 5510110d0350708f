/*
 * Links the search list's scrolling to the search screen: a drag calls the fragment's
 * clearSearchFocus, and each load-more callback from EndlessScrollListener fetches results for the
 * view model's stored keyword and publishes them on the main thread.
 */
package com.rallemex.rallemex.ui.search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import com.rallemex.corev2.extension.setThreadingValue
import reporting.ErrorReporter
import productdetail.ui.ConsumerFunctionAdapter
import app.ui.EndlessScrollListener
import app.model6.SearchItem

class SearchScrollListener(
    private val searchFragment: SearchFragment,
    layoutManager: LinearLayoutManager
) : EndlessScrollListener(layoutManager) {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> searchFragment.clearSearchFocus()
        }
    }

    override fun onLoadMore(page: Int) {
        // Only keywords of three or more characters load more; a null keyword counts as length 0,
        // so "ab" stops here while "abc" goes on. The page argument is not used, so the request
        // depends on the keyword alone.
        if ((searchFragment.viewModel.searchState.requestedKeyword
                ?: "").length > 2
        )
            searchFragment.viewModel.searchState.requestedKeyword?.let {
                // The view model tracks the subscription so it is disposed along with the view
                // model. Each emitted list becomes the new value of results, and errors are only
                // recorded.
                searchFragment.viewModel.trackDisposable(
                    searchFragment.viewModel.getSearchResults(it)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ConsumerFunctionAdapter(20, { searchFragment.viewModel.results.setThreadingValue(it as List<SearchItem>) }),
                            ConsumerFunctionAdapter(21, { ErrorReporter.getInstance().recordException(it as Throwable) })
                        )
                )
            }
    }
}
