package com.rallemex.rallemex.ui.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base2.DisposableViewModel
import app.address.SearchConsumer
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.SeoToDeepLinkUseCase
import com.rallemex.rallemex.network.usecases.search.SearchSuggestGetUseCase
import com.rallemex.data.local.LocalKeys
import com.rallemex.shared.managers.AnalyticsManager
import datasource.DataSource
import functions.KeywordFunction
import app.bridge.TaggedHolder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui3.distinctUntilChanged
import com.rallemex.corev2.extension.setThreadingValue
import app.model6.SearchHistoryItem
import app.model6.SearchItem
import predicates.SelectionOption
import reporting.ErrorReporter
import productdetail.ui.ConsumerFunctionAdapter
import productdetail.ui.RxFunctionWrapper
import app.search.ForwardingFunction
import searchstate.SearchParams
import app.search.SearchStateFunction
import app.search.SearchViewState
import segment.SegmentSearchSuggestionsModel
import app.local.LocalStorage
import subjects.ValueSubject

class SearchViewModel(
    private val localRepo: LocalStorage,
    val searchSuggestGetUseCase: SearchSuggestGetUseCase,
    val dataSource: DataSource,
    val appBehaviour: AppBehaviour,
    val seoToDeepLinkUseCase: SeoToDeepLinkUseCase,
    val analyticsManager: AnalyticsManager,
    savedStateHandle: SavedStateHandle
) : DisposableViewModel() {

    /**
     * Null when the saved state has no "searchKeyword" entry.
     */
    val searchParams = SearchParams(if (savedStateHandle.contains("searchKeyword")) savedStateHandle.get<String>("searchKeyword") else null)
    internal val keywordSubject = ValueSubject<String>()
    val searchState = SearchViewState()
    val results = MutableLiveData<List<SearchItem>>()
    val mutableResults = results
    /**
     * Starts at the time the view model is built, not at zero.
     */
    private val lastSearchTime = ValueSubject.withValue(System.currentTimeMillis())
    val resultsLiveData = results
    val searchHistoryLiveData = MutableLiveData<List<SearchHistoryItem>>()
    // Where a chosen suggestion leads; SearchConsumer posts it.
    val redirectLiveData = MutableLiveData<app.search.RedirectTarget>()
    val searchHistoryState = searchHistoryLiveData.distinctUntilChanged()
    /**
     * History entries are keyed by their keyword, and changes are routed to saveSearchHistory.
     */
    val searchHistoryManager = TaggedHolder<SearchHistoryItem>(
        { it.keyword },
        this::saveSearchHistory
    )

    /**
     * Search state is reset on creation, so no keyword, page count or submitted text carries over.
     */
    init {
        searchState.requestedKeyword = null
        searchState.pageCount = 0
        searchState.nextPage = 0
        searchState.submittedText = null

        // A missing stored list is treated as empty, and the snapshot is replaced only when
        // something was stored.
        val savedHistory = localRepo.getList(SearchHistoryItem::class.java, LocalKeys.CS_SEARCH_HISTORY) ?: emptyList()
        if (savedHistory.isNotEmpty()) {
            searchHistoryManager.replaceSnapshot(savedHistory)
        }

        // Keywords that isNecessaryToCallService treats as repeats are dropped before the results
        // request. Results are set on the main thread, and errors go to ErrorReporter.
        keywordSubject
            .distinctUntilChanged(SelectionOption(this::isNecessaryToCallService))
            .debounce(ForwardingFunction(0, SearchStateFunction(this, 2)))
            .aa(ConsumerFunctionAdapter(22, this::getSearchResults))
            .w(AndroidSchedulers.mainThread())
            .subscribe(
                ConsumerFunctionAdapter(23, results::setThreadingValue),
                ConsumerFunctionAdapter(24, ErrorReporter.getInstance()::recordException)
            )
            .let(::trackDisposable)
    }

    companion object {
        /**
         * Returns null for any item that is neither a product nor a category. Sort is one-based,
         * so index 0 gives sort 1.
         */
        fun createSuggestionItem(i: Int, item: SearchItem): SegmentSearchSuggestionsModel? {
            return when (item) {
                is SearchItem.ProductItem -> {
                    SegmentSearchSuggestionsModel(
                        text = item.product.getProductName(),
                        type = "Product",
                        sort = i + 1,
                        url = item.product.getLink()
                    )
                }
                is SearchItem.CategoryItem -> {
                    val nameText: String = item.category.getNameValue()
                    // A missing category URL becomes an empty string.
                    val url: String = item.category.getUrl() ?: ""
                    SegmentSearchSuggestionsModel(
                        text = nameText,
                        type = when (item.category.getTypeValueText()) {
                            "Kategori" -> "Category"
                            "Marka" -> "Brand"
                            else -> "Keyword"
                        },
                        sort = i + 1,
                        url = url
                    )
                }
                else -> null
            }
        }

        fun searchWithKeyword(
            viewModel: SearchViewModel,
            keyword: String,
            search24Hour: Boolean,
            position: Int? = null,
            fromUserInput: Boolean = false
        ) {
            // The search type is always 1. Position and fromUserInput are passed only to
            // SearchConsumer.
            viewModel.trackDisposable(
                viewModel.searchSuggestGetUseCase.execute(
                    SearchSuggestGetUseCase.SearchRequest(
                        keyword = keyword,
                        searchType = 1,
                        categoryMessage = R.string.search_suggest_category_all_result,
                        search24Hour = search24Hour
                    ),
                    SearchConsumer(viewModel, search24Hour, keyword, position, fromUserInput)
                )
            )
        }
    }

    fun getSearchResults(keyword: String) = Observable.just(keyword)
        .i(RxFunctionWrapper(KeywordFunction(29, this, keyword), 24))
        .q(RxFunctionWrapper(SearchStateFunction(this, 0), 25))
        .map(RxFunctionWrapper(SearchStateFunction(this, 1), 26))

    // Keeps at most five entries with distinct keys, newest first.
    fun addToSearchHistory(item: SearchHistoryItem) {
        val key = searchHistoryManager.keyExtractor(item)
        val items = searchHistoryManager.items
        // Any entry with the same keyword is dropped first, so a repeated search moves to the
        // front. For example, adding c to [a, b, c, d, e] gives [c, a, b, d, e].
        items.removeAll { searchHistoryManager.keyExtractor(it) == key }

        if (items.size >= 5) {
            // The oldest entry is dropped only when five remain after de-duplication. For example,
            // adding f to [a, b, c, d, e] gives [f, a, b, c, d].
            items.removeLast()
        }

        items.add(0, item)
        // A copy is passed, not the list that is edited here.
        searchHistoryManager.onChange(items.toList())
    }
}
