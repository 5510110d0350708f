/*
 * Shows the user's reviewed items as a list that loads one page at a time. The list adapter and a
 * loading row are joined in one ConcatAdapter, and a scroll callback asks the view model for the
 * next page when the list can no longer scroll down. Results arrive through the view model's
 * LiveData into observeReviews. That method either fills the list or replaces it with a no-data
 * view. showLoading and hideLoading add and remove the loading row.
 */
package com.rallemex.rallemex.ui.myreviews.reviewed

import androidx.recyclerview.widget.ConcatAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.products.filter.GeneratedFragmentBase
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.MyReviewsResponseModel
import com.rallemex.databinding.FragmentReviewedReviewsBinding
import app.navigation.directions.CommentImagePreviewAction
import links.navigateToLink
import app.home.adapters.LoadingRowAdapter
import app.ui3.setupWithScrollListener
import app.myreviews.reviewed.MyReviewsViewModel
import app.myreviews.reviewed.ReviewItemSpacingDecoration
import app.myreviews.reviewed.ReviewedReviewsAdapter
import androidx.lifecycle.lifecycleScope
import app.model6.Product2
import app.model6.Review
import app.myreviews.reviewed.ReviewedReviewsScrollListener
import viewbinding.viewBindingFragmentWithCallbacks
import app.ui3.clearRecyclerView

class ReviewedReviewsFragment :
    GeneratedFragmentBase(25) {

    /**
     * The trailing lambda clears the reviews RecyclerView when the binding delegate runs its
     * callback.
     */
    internal val binding by viewBindingFragmentWithCallbacks(FragmentReviewedReviewsBinding::bind) { it.reviews.clearRecyclerView() }

    private val viewModel: MyReviewsViewModel by viewModels()

    /**
     * Each helper is wrapped in a Lazy and is only built on its first .value access.
     */
    private val loadingState = lazy {
        LoadingRowAdapter()
    }

    /**
     * A product click opens its link. A review click opens its images starting at the first one;
     * null images give an empty list, and images with no largeImagePath are dropped.
     */
    private val reviewedReviewsAdapter = lazy {
        ReviewedReviewsAdapter(
            // A product opens its page, a review its images.
            actionHandler = { item ->
                when (item) {
                    is Product2 -> findNavController().navigateToLink(item.link)
                    is Review -> openImagePreview(0, item.images.orEmpty().mapNotNull { it.largeImagePath })
                }
            },
            imageHandler = { _, link -> findNavController().navigateToLink(link) },
            coroutineScope = lifecycleScope
        )
    }

    /**
     * The loading row is added after the reviews, so it appears at the end of the list.
     */
    private val reviewCardFactory = lazy {
        ConcatAdapter(
            reviewedReviewsAdapter.value, loadingState.value
        )
    }

    internal val layoutManager = lazy {
        LinearLayoutManager(context)
    }

    /**
     * The Int argument is ignored. The isLoading check stops repeated scroll events from asking
     * for another page while one is still loading. For example, with currentPage 2, reaching the
     * bottom requests page 3.
     */
    private val pagingListener = lazy {
        { _: Int ->
            // At the end of the list the loading row shows and the next page is asked for.
            if (!binding.reviews.canScrollVertically(1) && !viewModel.isLoading) {
                loadingState.value.setItem(true)
                viewModel.fetchPage(viewModel.currentPage + 1)
            }
        }
    }

    private val itemDecoration = lazy {
        ReviewItemSpacingDecoration()
    }

    private val scrollListener = lazy {
        ReviewedReviewsScrollListener(this)
    }

    /**
     * Adds the loading row at the end of the list; hideLoading removes it again.
     */
    override fun showLoading() {
        loadingState.value.setItem(true)
    }

    override fun getScreenName(): String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A result under this key reloads the list by calling fetchPage with no page number.
        setFragmentResultListener("Account Review History") { _, _ -> viewModel.fetchPage() }

        with(binding.reviews) {
            setupWithScrollListener(
                reviewCardFactory.value,
                this@ReviewedReviewsFragment.layoutManager.value,
                pagingListener.value
            )
            addItemDecoration(itemDecoration.value)
            addOnScrollListener(scrollListener.value)
        }
        binding.btnScrollUp.setOnClickListener { binding.reviews.smoothScrollToPosition(0) }

        viewModel.fetchPage()

        // Observing with viewLifecycleOwner stops updates when the view is destroyed.
        viewModel.reviewsStateLiveData.observe(viewLifecycleOwner, ::observeReviews)
    }

    /**
     * A null response clears the list. If showNoDataModel is set, the list is hidden and the
     * no-data view is filled in. Otherwise orderItems is submitted and the two views swap
     * visibility.
     */
    private fun observeReviews(response: MyReviewsResponseModel?) {
        response?.let {
            if (it.showNoDataModel) {
                binding.reviews.visibility = View.GONE
                binding.noData.apply {
                    setBody(it.noDataModel.text)
                    setButtonText(it.noDataModel.buttonText.orEmpty())
                    // The lambda's own parameter is unused, so `it` here still refers to the
                    // response, and the click goes to its buttonLink.
                    setOnClickListener { _ ->
                        Navigation.findNavController(this)
                            .navigateToLink(it.noDataModel.buttonLink)
                    }
                    visibility = View.VISIBLE
                }
            } else {
                reviewedReviewsAdapter.value.submitList(it.orderItems)
                binding.noData.visibility = View.GONE
                binding.reviews.visibility = View.VISIBLE
            }
        }
        if (response == null)
            reviewedReviewsAdapter.value.submitList(null)
    }

    /**
     * A null position opens the first image; the title comes from R.string.my_reviews, and the
     * third argument is passed as null.
     */
    private fun openImagePreview(position: Int?, images: List<String>) {
        findNavController().navigate(
            CommentImagePreviewAction(
                images.toTypedArray(),
                position ?: 0,
                null,
                getString(R.string.my_reviews),
            ),
        )
    }

    override fun hideLoading() {
        loadingState.value.clear()
    }
}
