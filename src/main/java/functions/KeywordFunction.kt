package functions

import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.search.SearchSuggestGetUseCase
import com.rallemex.rallemex.ui.search.SearchViewModel

/**
 * Stream step bound to a view model and a keyword; [kind] picks the step. 29: fetches the next
 * page of search suggestions for the keyword (the page after searchState.nextPage).
 */
class KeywordFunction(val kind: Int, val viewModel: SearchViewModel, val keyword: String) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        else -> viewModel.searchSuggestGetUseCase.buildObservable(
            SearchSuggestGetUseCase.Request(
                keyword = keyword,
                page = viewModel.searchState.nextPage + 1,
                sectionTitleResId = R.string.search_suggest_category_all_result
            )
        )
    }
}
