/*
 * Runs the search screen. Text typed or submitted in the toolbar search view goes to
 * SearchViewModel, and its results LiveData fills one list: search rows followed by a loading row.
 * A second LiveData holds a suggestion target, which this screen follows once through a deep link.
 * Row taps record history, send analytics and navigate. The paging and keyword fields in
 * viewModel.searchState are shared by every handler and are reset before each new query, when the
 * menu is built and on resume.
 */
package com.rallemex.rallemex.ui.search

import app.collection.list.ProductListAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.navigation.fragment.FragmentNavigator
import app.model6.SearchClick
import app.model6.SearchHistoryItem
import app.model6.SearchItem
import app.search.ActionConsumer
import navigation.NavigationHelper
import segment.SegmentProductSearched
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.HiltFragmentBase
import com.rallemex.rallemex.R
import com.rallemex.shared.managers.AnalyticsManager
import dagger.hilt.android.AndroidEntryPoint
import app.binding.DualRecyclerBinding
import app.ui.sheet.DeepLinkRouter
import javax.inject.Inject
import util.navigateSafely
import app.alerter.LegalPermissionUtils
import app.alerter.ResumeObserver
import app.productlist.ProductListFragmentArgs
import app.home.adapters.LoadingRowAdapter
import app.ui3.setupWithScrollListenerAndDecorators
import search.SearchFragmentArgs
import app.search.SearchItemDecoration
import app.search.RedirectTarget
import searchlist.ClearAllSearchHistoryEvent
import searchlist.DeleteSearchHistoryEvent
import app.common.markers.SearchAdapter
import searchlist.SearchEvent
import searchlist.SearchHistoryAdapter
import searchview.SearchInputView
import searchview.SearchQueryListener
import viewbinding.viewBindingFragmentWithCallbacks
import productdetail.ui.LambdaDispatcher

/**
 * Serves as the search view's query listener. Hands the list's scroll position to
 * SearchScrollListener through the shared layout manager.
 */
@AndroidEntryPoint
class SearchFragment : HiltFragmentBase(15), SearchQueryListener {

    /**
     * Used for the search and product-click events in trackSearchEvent. onSearchClick sends its
     * product-searched event through the view model's own manager instead.
     */
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Calls setItem(true) on the same loading-row adapter that sits at the end of the list;
     * onSearchClosed clears it.
     */
    override fun dismissAll() {
        progressStateDelegate.value.setItem(true)
    }

    override fun getScreenName(): String {
        return "Search"
    }

    // The list lets go of its adapter and layout manager when the view goes (LambdaDispatcher kind 14).
    val binding by viewBindingFragmentWithCallbacks(DualRecyclerBinding::bind, LambdaDispatcher(14))

    /**
     * Scoped to this fragment, so searchState keeps its values when the view is rebuilt.
     */
    val viewModel by viewModels<SearchViewModel>()

    /**
     * Only requestedKeyword is read, when the options menu is built.
     */
    private val queryStateDelegate by navArgs<SearchFragmentArgs>()

    /**
     * One instance is shared by the RecyclerView and the scroll listener, so the listener reads
     * positions from the list it watches. The context is taken on first use, in onViewCreated.
     */
    private val layoutManagerDelegate = lazy { LinearLayoutManager(this.context) }

    private val suggestionCallbacksDelegate by lazy { SearchItemDecoration() }

    /**
     * Kept as a Lazy rather than a delegate, so the ConcatAdapter, dismissAll and onSearchClosed
     * all reach the same adapter through value.
     */
    private val progressStateDelegate = lazy { LoadingRowAdapter() }

    /**
     * Row clicks are cast to SearchClick. History events go to onSearchHistoryEvent.
     */
    val searchAdapter by lazy { SearchAdapter({ onSearchClick(it as SearchClick) }, this::onSearchHistoryEvent) }

    private val historyAdapterDelegate by lazy { SearchHistoryAdapter() }

    /**
     * Search rows come first and the loading row always comes last.
     */
    private val productAdapterDelegate by lazy { ConcatAdapter(searchAdapter, progressStateDelegate.value) }

    /**
     * resetSearchState calls resetState on it, so its paging restarts whenever the keyword does.
     */
    private val resultsAdapterDelegate by lazy { SearchScrollListener(this, layoutManagerDelegate.value) }

    /**
     * Other SearchEvent kinds are ignored.
     */
    private fun onSearchHistoryEvent(event: SearchEvent) {
        when (event) {
            is ClearAllSearchHistoryEvent -> viewModel.physicalDeleteAllSearchHistory()
            is DeleteSearchHistoryEvent -> viewModel.physicalDeleteSearchHistory(event.key)
        }
    }

    /**
     * Leaves nextPage and pageCount at 0 and both texts null. Callers that want to keep the text
     * must set submittedText after this call.
     */
    fun resetSearchState() {
        resultsAdapterDelegate.resetState()
        viewModel.searchState.nextPage = 0
        viewModel.searchState.pageCount = 0
        viewModel.searchState.requestedKeyword = null
        viewModel.searchState.submittedText = null
    }

    /**
     * Does nothing when the toolbar or the search item is missing.
     */
    fun clearSearchFocus() {
        val findItem = getCoreFragmentActivity().toolbar?.menu?.findItem(R.id.action_search)
        findItem?.actionView?.clearFocus()
    }

    /**
     * An empty query is never logged, whatever the type.
     */
    fun trackSearchEvent(query: String, type: SearchEventType) {
        if (query.isNotEmpty()) {
            when (type) {
                SearchEventType.SEARCH -> analyticsManager.logSearchEvent(query)
                SearchEventType.PRODUCT_CLICK -> analyticsManager.logProductClickEvent(query)
                // A picked suggestion is reported by the suggestion's own click handler.
                SearchEventType.SUGGEST -> Unit
            }
        }
    }

    /**
     * Reset first: the text set afterwards would otherwise be nulled again. Keeping submittedText
     * lets onCreateOptionsMenu put the text back.
     */
    override fun onQueryTextChange(newText: String) {
        resetSearchState()
        viewModel.keywordSubject.accept(newText)
        viewModel.searchState.submittedText = newText
    }

    /**
     * Unlike a text change, a submit also sends a SEARCH analytics event.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        resetSearchState()
        SearchViewModel.searchWithKeyword(viewModel, query, false)
        viewModel.searchState.submittedText = query
        trackSearchEvent(query, SearchEventType.SEARCH)

        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * lastText is read before resetSearchState, because the reset sets submittedText to null.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        val findItem = menu.findItem(R.id.action_search)
        val actionView = findItem.actionView as View
        val searchView = actionView.findViewById<SearchInputView>(R.id.searchView)
        searchView?.let {
            val lastText = viewModel.searchState.submittedText
            it.setOnQueryTextListener(this)
            resetSearchState()

            // A keyword handed over in the arguments wins over the last typed text
            if (queryStateDelegate.requestedKeyword.isNullOrEmpty()) {
                it.setQuery(lastText, false)
                viewModel.searchState.submittedText = null
            } else
                it.setQuery(queryStateDelegate.requestedKeyword, false)
        }
    }

    /**
     * Each return to the screen starts paging from 0 again.
     */
    override fun onResume() {
        super.onResume()
        resetSearchState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The suggestion decoration is the only decorator on the list.
        binding.recyclerView.setupWithScrollListenerAndDecorators(
            productAdapterDelegate,
            layoutManagerDelegate.value,
            resultsAdapterDelegate,
            listOf(suggestionCallbacksDelegate)
        )

        // Both observers are bound to the view's lifecycle, so they stop when the view is
        // destroyed.
        with(viewModel) {
            results.observe(viewLifecycleOwner, this@SearchFragment::observeSearchList)
            searchHistoryState.observe(viewLifecycleOwner, this@SearchFragment::observeSuggest)
        }

        // Captured once, when the view is created. Every later check compares against it. For
        // example, if the value was false here and is now true, each resume redraws the whole
        // list, until it reads false again.
        val legalPermissionConfirmed = LegalPermissionUtils.isLegalPermissionConfirmed()
        val onLegalPermissionChanged = {
            if (LegalPermissionUtils.isLegalPermissionConfirmed() != legalPermissionConfirmed) {
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }
        // Checked both on each resume and on explicit change notifications, while this view lives.
        viewLifecycleOwner.lifecycle.addObserver(ResumeObserver(onLegalPermissionChanged))
        LegalPermissionUtils.addListener(viewLifecycleOwner, onLegalPermissionChanged)

        // Row changes and removals appear without animation.
        binding.recyclerView.itemAnimator?.changeDuration = 0L
        binding.recyclerView.itemAnimator?.removeDuration = 0L
    }

    /**
     * A null list is ignored. The condition holds only when nextPage is 2.
     */
    private fun observeSearchList(list: List<Any>?) {
        if (list != null) {
            binding.apply {
                searchAdapter.setItem(list)
                // Back to the top once the first page of a search has arrived
                if ((viewModel.searchState.nextPage - 1) == 1)
                    recyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * A null target is skipped. A link that does not parse still clears the target below.
     */
    private fun observeSuggest(suggest: RedirectTarget?) {
        if (suggest != null) {
            clearSearchFocus()

            val directions = DeepLinkRouter.parseDeepLink(suggest.redirectLink)
            if (directions != null) {
                // For a product list, the source becomes the applied keyword, vertical becomes
                // isStillFoundTextApplied, and the indicator text is empty.
                if (directions.actionId == R.id.productListFragment) {
                    navigateWithSearchParams(
                        findNavController(),
                        directions,
                        suggest.source.orEmpty(),
                        suggest.vertical,
                        ""
                    )
                } else {
                    findNavController().navigate(directions)
                }
            }
            // The target is followed once: the view rebuilt on Back from its screen does not open it again.
            viewModel.searchHistoryLiveData.value = null
        }
    }

    /**
     * A tap on a row of the list (SearchAdapter's listener): history rows search again, suggestion
     * rows open their link.
     */
    fun onSearchClick(data: SearchClick) {
        // A row with a non-empty label is always added to history, whichever branch follows.
        val isBrandOrCategory = data.isBrandOrCategory
        val deeplink = data.deeplink
        val linkUrl = data.getLinkUrl()
        val keyword = data.eventLabel
        if (keyword.length != 0) {
            val searchViewModel = viewModel
            // A non-empty deeplink wins over the link URL. For example, deeplink "" with linkUrl
            // "a/b" stores "a/b".
            val historyLink = if (deeplink != null && deeplink.length != 0) deeplink else linkUrl
            searchViewModel.addToSearchHistory(SearchHistoryItem(keyword, historyLink, isBrandOrCategory))
        }
        // History rows either resolve their page link (brand or category) or run the keyword
        // search again at the row's position. Neither case navigates directly here.
        if (data.isHistory) {
            if (isBrandOrCategory) {
                val searchViewModel = viewModel
                // The fixed domain prefix is concatenated in front of the link whenever
                // the link does not start with it.
                val urlWithDomain = if (!linkUrl.startsWith("https://www.shop.example/")) {
                    "https://www.shop.example/" + linkUrl
                } else {
                    linkUrl
                }
                // The view model tracks the lookup's disposable. ActionConsumer receives the
                // result along with the clicked row.
                searchViewModel.trackDisposable(searchViewModel.seoToDeepLinkUseCase.execute(urlWithDomain, ActionConsumer(0, searchViewModel, data)))
            } else {
                SearchViewModel.searchWithKeyword(viewModel, keyword, true, data.position)
            }
        } else {
            // Rows that are not history are reported and then opened through their link URL.
            val listType = data.listType
            clearSearchFocus()
            // An all-results row is logged as a search. Any other row counts as a suggestion,
            // which trackSearchEvent does not log.
            val via = if (data.isAllResult) SearchEventType.SEARCH else SearchEventType.SUGGEST
            trackSearchEvent(keyword, via)
            val searchViewModel = viewModel
            val analyticsManager = searchViewModel.analyticsManager
            val safeListType = listType ?: ""
            // With no current results the suggestions field is sent as null. Suggestion
            // indices count from 0 after the first row (the keyword's own row).
            val searchValue = searchViewModel.results.value as List<*>?
            val suggestionData = if (searchValue != null) searchValue.drop(1) else null
            // For example, results [keywordRow, a, b] give suggestions built for a at 0 and b at
            // 1. Rows for which createSuggestionItem returns null are left out.
            val mutableList = suggestionData?.mapIndexedNotNull { index, item ->
                SearchViewModel.createSuggestionItem(index, item as SearchItem)
            }
            analyticsManager.trackProductSearched(
                SegmentProductSearched(
                    keyword,
                    safeListType,
                    isPrevious = data.isHistory,
                    isSuggested = data.isSuggested,
                    position = data.position,
                    suggestUrl = linkUrl,
                    suggestions = mutableList
                )
            )
            // The target decides the route. Product detail opens with a shared-element transition,
            // product list gets the search parameters merged in, and anything else is navigated to
            // as parsed. Nothing happens if the link does not parse.
            val directions = DeepLinkRouter.parseDeepLink(linkUrl)
            if (directions != null) {
                val destinationId = directions.actionId
                if (destinationId != R.id.productDetailFragment) {
                    if (destinationId != R.id.productListFragment) {
                        NavigationHelper.getCurrentEntry(this).navigate(directions)
                    } else {
                        // An empty label falls back to data.searchValue. listType is passed as
                        // isStillFoundTextApplied and deeplink as the indicator text.
                        SearchFragment.navigateWithSearchParams(NavigationHelper.getCurrentEntry(this), directions, if (keyword.length > 0) keyword else data.searchValue, listType, deeplink)
                    }
                } else {
                    val navController = NavigationHelper.getCurrentEntry(this)
                    // Product detail targets require the row to carry a shared element, a view
                    // paired with its transition name.
                    val sharedElement = data.sharedElement!!
                    val sharedElements = LinkedHashMap<View, String>()
                    sharedElements[sharedElement.first] = sharedElement.second
                    val extras = FragmentNavigator.Extras.Builder().addSharedElements(sharedElements).build()
                    navController.navigate(directions.actionId, directions.arguments, null, extras)
                }
            }
        }
    }

    /**
     * Pairs with dismissAll: only the loading-row adapter is cleared; the search rows stay.
     */
    override fun onSearchClosed() {
        progressStateDelegate.value.clear()
    }

    companion object {

        // Merges the search parameters into the product list arguments before navigating
        fun navigateWithSearchParams(
            navController: NavController,
            directions: NavDirections,
            searchAppliedKeyword: String,
            isStillFoundTextApplied: String?,
            indicatorText: String?
        ) {
            // The existing arguments are read, three fields are replaced, and the result is
            // written back into the same bundle. Every other product-list argument keeps its
            // value, and a null indicator is stored as "".
            val productListArgs = ProductListFragmentArgs.fromBundle(directions.arguments)
            directions.arguments.putAll(
                productListArgs.copy(
                    indicatorText = indicatorText ?: "",
                    searchAppliedKeyword = searchAppliedKeyword,
                    isStillFoundTextApplied = isStillFoundTextApplied,
                ).toBundle()
            )

            navigateSafely(navController, directions, -1, popCurrent = false, inclusive = false, singleTop = true)
        }
    }
}
