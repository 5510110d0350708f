/*
 * Holds the search screen's state and drives it from two sources: keywords pushed into
 * keywordSubject, and the search history kept in local storage. Keywords pass through a repeat
 * filter, a debounce and a switchMap into getSearchResults, and each list lands in results on the
 * main thread. History edits change searchHistoryManager.items and then call onChange, which runs
 * saveSearchHistory; that persists the list and, while no text is submitted, shows it as the
 * list's rows. searchWithKeyword is a separate path that runs the suggestion use case and hands
 * its outcome to SearchConsumer.
 */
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
import searchlist.SearchHistoryManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui3.distinctUntilChanged
import com.rallemex.corev2.extension.setThreadingValue
import app.model6.SearchHistoryItem
import app.model6.SearchItem
import io.reactivex.ObservableSource
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Function
import reporting.ErrorReporter
import productdetail.ui.ConsumerFunctionAdapter
import productdetail.ui.RxFunctionWrapper
import app.search.ForwardingFunction
import searchstate.SearchParams
import app.search.SearchStateFunction
import app.search.SearchViewState
import app.search.RedirectTarget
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
     * Takes the "searchKeyword" entry from the saved state, or null when the key is absent.
     */
    val searchParams = SearchParams(if (savedStateHandle.contains("searchKeyword")) savedStateHandle.get<String>("searchKeyword") else null)
    internal val keywordSubject = ValueSubject<String>()
    val searchState = SearchViewState()
    val results = MutableLiveData<List<SearchItem>>()
    /**
     * mutableResults and resultsLiveData are the same object as results, so a write through any of
     * them reaches every observer of all three.
     */
    val mutableResults = results
    private val lastSearchTime = ValueSubject.withValue(System.currentTimeMillis())
    val resultsLiveData = results
    val searchHistoryLiveData = MutableLiveData<RedirectTarget>()
    /**
     * Observers see a run of equal redirect targets only once.
     */
    val searchHistoryState = searchHistoryLiveData.distinctUntilChanged()
    // The last keyword searched, shown as the hint of search boxes elsewhere.
    val searchEvent = MutableLiveData<String>()
    /**
     * Entries are keyed by their key field, and every onChange goes to saveSearchHistory, so each
     * history edit is also written to storage.
     */
    val searchHistoryManager = SearchHistoryManager<SearchHistoryItem>(
        { it.key },
        this::saveSearchHistory
    )

    /**
     * Search state starts cleared, with page counters at 0, before the history load and the
     * keyword pipeline.
     */
    init {
        searchState.requestedKeyword = null
        searchState.pageCount = 0
        searchState.nextPage = 0
        searchState.submittedText = null

        // A missing stored list becomes empty, and the manager is only given a snapshot when at
        // least one entry was saved.
        val savedHistory = (localRepo.getList(SearchHistoryItem::class.java, LocalKeys.CS_SEARCH_HISTORY) as List<SearchHistoryItem>?) ?: emptyList()
        if (savedHistory.isNotEmpty()) {
            searchHistoryManager.replaceSnapshot(savedHistory)
        }

        // Consecutive equal keywords are dropped, so "shoe" then "shoe" makes one request.
        // switchMap disposes an older request when a newer keyword arrives. A failed search is
        // recorded and replaced by an empty stream, so the chain stays alive for the next keyword.
        keywordSubject
            .distinctUntilChanged(BiPredicate<String, String> { previous, current -> !isNecessaryToCallService(previous, current) })
            .debounce(ForwardingFunction(0, SearchStateFunction(this, 2)) as Function<String, ObservableSource<String>>)
            .switchMap(ConsumerFunctionAdapter(22, { getSearchResults(it as String).doOnError { e -> ErrorReporter.getInstance().recordException(e) }.onErrorResumeNext(Observable.empty<List<SearchItem>>()) }) as Function<String, ObservableSource<List<SearchItem>>>)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ConsumerFunctionAdapter(23, { results.setThreadingValue(it as List<SearchItem>) }),
                ConsumerFunctionAdapter(24, { ErrorReporter.getInstance().recordException(it as Throwable) })
            )
            .let(::trackDisposable)
    }

    companion object {
        /**
         * Turns a zero-based row index into a one-based position, so i = 0 gives position 1.
         * Category rows whose type is "Kategori" map to "Category", "Marka" to "Brand", and any
         * other type to "Keyword". A missing name or deeplink becomes "", and item types other
         * than product and category give null.
         */
        fun createSuggestionItem(i: Int, item: SearchItem): SegmentSearchSuggestionsModel? {
            return when (item) {
                is SearchItem.ProductItem -> {
                    SegmentSearchSuggestionsModel(
                        text = item.product.name,
                        listType = "Product",
                        position = i + 1,
                        suggestedUrl = item.product.link
                    )
                }
                is SearchItem.CategoryItem -> {
                    val nameText: String = item.category.name.orEmpty()
                    val url: String = item.category.deeplink ?: ""
                    SegmentSearchSuggestionsModel(
                        text = nameText,
                        listType = when (item.category.typeValue) {
                            "Kategori" -> "Category"
                            "Marka" -> "Brand"
                            else -> "Keyword"
                        },
                        position = i + 1,
                        suggestedUrl = url
                    )
                }
                else -> null
            }
        }

        /**
         * Always asks for page 1 and passes search24Hour on as isHistoryKeyword. The tracked
         * subscription ends with the view model.
         */
        fun searchWithKeyword(
            viewModel: SearchViewModel,
            keyword: String,
            search24Hour: Boolean,
            position: Int? = null,
            fromUserInput: Boolean = false
        ) {
            viewModel.trackDisposable(
                viewModel.searchSuggestGetUseCase.execute(
                    SearchSuggestGetUseCase.Request(
                        keyword = keyword,
                        page = 1,
                        sectionTitleResId = R.string.search_suggest_category_all_result,
                        isHistoryKeyword = search24Hour
                    ),
                    SearchConsumer(viewModel, search24Hour, keyword, position, fromUserInput)
                )
            )
        }
    }

    /**
     * A cold chain, so nothing runs until it is subscribed; the keyword pipeline and the scroll
     * listener both subscribe to it. The use case result first updates state through
     * SearchStateFunction mode 0 and is then mapped to rows through mode 1.
     */
    fun getSearchResults(keyword: String): Observable<List<SearchItem>> = Observable.just(keyword)
        .flatMap { KeywordFunction(29, this, keyword).invoke(it) as Observable<SearchSuggestGetUseCase.Result> }
        .doOnNext { SearchStateFunction(this, 0).invoke(it) }
        .map(RxFunctionWrapper<Any>(SearchStateFunction(this, 1), 26) as Function<SearchSuggestGetUseCase.Result, List<SearchItem>>)

    /**
     * A keyword is fetched again only when it differs from the previous one.
     */
    fun isNecessaryToCallService(previous: String, current: String): Boolean = previous != current

    // Stores the history list.
    fun saveSearchHistory(items: List<SearchHistoryItem>) {
        localRepo.putList(SearchHistoryItem::class.java, LocalKeys.CS_SEARCH_HISTORY, items)
        // While no keyword is typed the list shows the history, so a deleted entry leaves it at once.
        if (searchState.submittedText.isNullOrEmpty()) results.value = historyItems()
    }

    /** The history as the search list's rows: its title, then its keywords, newest first; none while it is empty. */
    fun historyItems(): List<SearchItem> = searchHistoryManager.items.map { it.toSearchLinkItem() }
        .let { rows -> if (rows.isEmpty()) rows else listOf(SearchItem.SearchTextItem()) + rows }

    /**
     * onChange with an empty list stores an empty history. With no submitted text, the rows become
     * empty too, since historyItems adds no title to an empty list.
     */
    fun physicalDeleteAllSearchHistory() {
        searchHistoryManager.items.clear()
        searchHistoryManager.onChange(emptyList())
    }

    /**
     * Removes every entry with the matching key and passes a copy, so the callback never holds the
     * live list.
     */
    fun physicalDeleteSearchHistory(key: String) {
        searchHistoryManager.items.removeAll { searchHistoryManager.keyExtractor(it) == key }
        searchHistoryManager.onChange(searchHistoryManager.items.toList())
    }

    // Keeps at most five entries with distinct keys, newest first.
    fun addToSearchHistory(item: SearchHistoryItem) {
        val key = searchHistoryManager.keyExtractor(item)
        val items = searchHistoryManager.items
        // Removing the same key first moves a repeated search to the front instead of storing it
        // twice.
        items.removeAll { searchHistoryManager.keyExtractor(it) == key }

        // With five entries already, the oldest (last) is dropped before inserting, so a sixth
        // distinct key still leaves five. A repeated key has already shrunk the list to four, so
        // nothing is dropped.
        if (items.size >= 5) {
            items.removeLast()
        }

        items.add(0, item)
        // postValue lets this run off the main thread; observers receive the key as the latest
        // search.
        searchEvent.postValue(key)
        searchHistoryManager.onChange(items.toList())
    }
}
