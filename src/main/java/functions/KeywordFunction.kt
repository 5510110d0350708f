package functions

import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.search.SearchSuggestGetUseCase
import com.rallemex.rallemex.ui.search.SearchViewModel

/**
 * Stream step bound to a view model and a keyword; [kind] picks the step. 29: fetches the next
 * page of search suggestions for the keyword (the page after searchState.nextPage), or with no
 * keyword the search history.
 */
class KeywordFunction(val kind: Int, val viewModel: SearchViewModel, val keyword: String) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when {
        // no keyword typed: the search history's rows
        keyword.isEmpty() -> io.reactivex.Observable.just(SearchSuggestGetUseCase.Result(1, viewModel.historyItems(), keyword, "", 1))
        else -> viewModel.searchSuggestGetUseCase.buildObservable(
            SearchSuggestGetUseCase.Request(
                keyword = keyword,
                page = viewModel.searchState.nextPage + 1,
                sectionTitleResId = R.string.search_suggest_category_all_result
            )
        )
    }
}
