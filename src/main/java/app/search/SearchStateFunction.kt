/*
 * Supplies three search pipeline steps chosen by mode, and all of them share the view model's
 * search state. Mode 0 records paging from a suggest result. Mode 1 builds the list to show by
 * appending to the current results or replacing them. Any other mode turns a typed keyword into an
 * Observable, which is delayed when the keyword is new.
 */
package app.search

import kotlin.jvm.functions.Function1
import com.rallemex.rallemex.network.usecases.search.SearchSuggestGetUseCase
import com.rallemex.rallemex.ui.search.SearchViewModel
import collections.ListUtils
import app.model6.SearchItem
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class SearchStateFunction : Function1<Any?, Any?> {
    val viewModel: SearchViewModel
    val mode: Int

    constructor(viewModel: SearchViewModel, mode: Int) {
        this.mode = mode
        this.viewModel = viewModel
    }

    override fun invoke(input: Any?): Any {
        when (mode) {
            0 -> {
                val result = input as SearchSuggestGetUseCase.Result
                val state: SearchViewState = viewModel.searchState
                state.requestedKeyword = result.keyword
                state.pageCount = result.pageCount
                // nextPage takes the result's current page, and mode 1 reads it to decide between
                // appending and replacing.
                state.nextPage = result.currentPage
                return Unit
            }

            1 -> {
                val result = input as SearchSuggestGetUseCase.Result
                val searchList = result.searchList
                // Above page 1, the current results and the new page are combined by
                // ListUtils.plus, current first, and a missing current list counts as empty. At
                // page 1 or below, the new page replaces the results.
                return if (viewModel.searchState.nextPage > 1) {
                    val current = viewModel.mutableResults.value as List<*>?
                    // An empty-result marker on either side keeps the current list as it is
                    if (current?.contains(SearchItem.SearchEmptyModel) == true ||
                        (!current.isNullOrEmpty() && searchList.contains(SearchItem.SearchEmptyModel))
                    ) {
                        current ?: emptyList<Any>()
                    } else {
                        ListUtils.plus(
                            current ?: emptyList<Any>(),
                            searchList
                        )
                    }
                } else {
                    searchList
                }
            }

            else -> {
                val keyword = input as String
                // Only a non-empty keyword that differs from the current search keyword is
                // delayed by 500 ms. An empty or unchanged keyword is emitted at once.
                return if (keyword.isNotEmpty() && viewModel.searchParams.keyword != keyword) {
                    Observable.just(keyword).delay(500L, TimeUnit.MILLISECONDS)
                } else {
                    Observable.just(keyword)
                }
            }
        }
    }
}
