/*
 * Searches a product's comments: the navigation SearchConfig becomes the ReviewsViewModel's
 * pendingState and caps the query length in the toolbar search view, whose queries go to
 * SearchTextListener. Results arrive through viewModel.reviews and feed a ConcatAdapter of a
 * header, the review rows and a loading row, with the no-data view replacing the list when it is
 * empty. Once the list can no longer scroll down, loadMore requests the next page using the cursor
 * and keyword held in the view model state, and the response consumer appends it.
 */
package com.rallemex.rallemex.ui.comment.search

import android.os.Bundle
import android.text.InputFilter
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.ReviewsModel
import com.rallemex.corev2.widget.CSSearchView
import com.rallemex.databinding.FragmentCommentSearchBinding
import ui.reviews.ReviewsResponseConsumer
import ui.reviews.ReviewsViewModel
import com.rallemex.rallemex.network.model.ReviewPageType
import com.rallemex.rallemex.network.usecases.review.ReviewsGetUseCase
import ui.reviews.SearchConfig
import ui.reviews.TopSpacingDecoration
import androidx.recyclerview.widget.ConcatAdapter
import app.products.filter.GeneratedFragmentBase
import app.home.adapters.LoadingRowAdapter
import app.ui3.setupWithScrollListener
import app.productdetail.ReviewAdapter
import app.text.SearchTextListener
import app.lists.FilterAdapter
import viewbinding.viewBindingFragmentWithCallbacks

class CommentSearchFragment : GeneratedFragmentBase(5) {

    private val binding by viewBindingFragmentWithCallbacks(FragmentCommentSearchBinding::bind)

    private val searchConfigLazy = navArgs<SearchConfig>()
    val searchConfig get() = searchConfigLazy.value

    private val viewModelLazy = viewModels<ReviewsViewModel>()
    val viewModel get() = viewModelLazy.value

    /**
     * Each adapter is created once per fragment instance and shared by the concat adapter.
     */
    private val reviewAdapter = lazy { ReviewAdapter(true) }
    private val loadingAdapter = lazy { LoadingRowAdapter() }
    private val headerAdapter = lazy { FilterAdapter { } }

    /**
     * Order matters: the header comes first, then the reviews, with the loading row last so it
     * sits below the results.
     */
    private val concatAdapter = lazy {
        ConcatAdapter(
            headerAdapter.value,
            reviewAdapter.value,
            loadingAdapter.value,
        )
    }

    private val layoutManager = lazy {
        LinearLayoutManager(requireContext())
    }

    /**
     * The Int argument is ignored; canScrollVertically(1) returns false at the bottom of the list,
     * and only then is the next page requested.
     */
    private val scrollListener = lazy {
        { _: Int ->
            if (!binding.rvComments.canScrollVertically(1)) loadMore()
        }
    }

    /**
     * Asks for the page after the current one of the current search; nothing without a config,
     * before a search's first page is in (no cursor yet) or once the last page is in. The page is
     * appended (ReviewsResponseConsumer type 0).
     */
    private fun loadMore() {
        val viewModel = viewModel
        val config = viewModel.pendingState ?: return
        // A null or empty cursor means the first page has not arrived yet, so the request is
        // skipped.
        if (viewModel.state.isLastPage || viewModel.state.cursor.isNullOrEmpty()) return
        // The request carries the COMMENT_SEARCH page type, the stored cursor and the current
        // search keyword.
        viewModel.addDisposable(
            viewModel.reviewsUseCase.execute(
                ReviewsGetUseCase.Request(config.productId, ReviewPageType.COMMENT_SEARCH, viewModel.state.cursor, search = viewModel.state.currentSearchKeyword),
                ReviewsResponseConsumer(viewModel, 0)
            )
        )
    }

    private val decoration = lazy {
        TopSpacingDecoration()
    }

    override fun showLoading() {
        // setItem(true) makes the trailing loading row appear.
        loadingAdapter.value.setItem(true)
    }

    override fun showEmptyState() {
        // Clears the loading row so no spinner remains under an empty result.
        loadingAdapter.value.clear()
    }

    override fun getScreenName() = "Review Search"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu would not be invoked and the search view would
        // never appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_comment_search, menu)

        // If the menu item, its action view or the search view is missing, nothing is set up.
        menu.findItem(R.id.action_cs_search)?.actionView?.let { searchActionView ->

            searchActionView.findViewById<CSSearchView?>(R.id.searchView)?.let { input ->
                input.setOnQueryTextListener(SearchTextListener(1, this))

                // Limits typed input to searchConfig.maxLength characters; with a limit of 50, the
                // 51st character is rejected.
                input.findViewById<TextView>(R.id.search_src_text)
                    .filters = arrayOf(InputFilter.LengthFilter(searchConfig.maxLength))

                input.requestFocusFromTouch()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModelLazy.value.apply {
            // pendingState is set before observing so that loadMore has the config once results
            // start coming in.
            pendingState = searchConfig
            reviews.observe(viewLifecycleOwner) { comments ->
                observeComments(comments)
            }
        }

        binding.rvComments.setupWithScrollListener(
            concatAdapter.value, layoutManager.value, scrollListener.value
        )

        binding.rvComments.apply {
            // A null item animator turns off change and insert animations when pages are appended.
            itemAnimator = null
            addItemDecoration(decoration.value)
        }
    }

    private fun observeComments(comments: List<ReviewsModel>) {
        reviewAdapter.value.submitList(comments)

        val isEmpty = comments.isEmpty()
        // The no-data message is refreshed on every emission, even when results exist, so it is
        // current whenever the view is shown.
        binding.noData.setBody(viewModelLazy.value.state.noDataMessage)
        binding.rvComments.isVisible = !isEmpty
        binding.noData.isVisible = isEmpty
    }
}
