package com.rallemex.rallemex.ui.myreviews.unreviewed

import app.home.adapters.LoadingRowAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import base.FragmentPaginatedView
import databinding.FragmentUnreviewedReviewsBinding
import app.util2.AppUtils
import app.deeplink.navigateToDeepLink
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import navigation.navController
import app.ui3.setupWithScrollListener
import ui.myreviews.unreviewed.ReviewItemSpacing
import ui.myreviews.unreviewed.UnreviewedReviewsAdapter
import ui.myreviews.unreviewed.UnreviewedReviewsHandler
import ui.myreviews.unreviewed.UnreviewedReviewsViewModel
import viewbinding.viewBindingFragmentWithCallbacks
import app.ui3.clearRecyclerView

class UnreviewedReviewsFragment : FragmentPaginatedView(2) {

    val binding by viewBindingFragmentWithCallbacks(FragmentUnreviewedReviewsBinding::bind) { it.reviews.clearRecyclerView() }
    val viewModel: UnreviewedReviewsViewModel by viewModels()

    private val progressViewModel by lazy { LoadingRowAdapter() }

    private val unreviewedReviewsAdapter by lazy { UnreviewedReviewsAdapter({ navController().navigateToDeepLink(it.product?.link) }, UnreviewedReviewsHandler(this, 0)) }


    internal val layoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    /** The scroll-up button shows once the first row has scrolled out of sight. */
    private val changeLayoutCallback: (Int) -> Unit = { position ->
        if (position > 0) binding.btnScrollUp.show() else binding.btnScrollUp.hide()
    }

    private val itemSpacingItemDecoration by lazy {
        ReviewItemSpacing()
    }

    /** Asks for the next page when the list reaches its end. */
    private val scrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) viewModel.fetchPage(viewModel.currentPage + 1)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                AppUtils.setResultListener(this@UnreviewedReviewsFragment, "Account Review", UnreviewedReviewsHandler(this@UnreviewedReviewsFragment, 1))
                viewModel.fetchPage()
            }
        }

        with(binding.reviews) {
            // The fragment's own layout manager, not the RecyclerView's
            setupWithScrollListener(unreviewedReviewsAdapter, this@UnreviewedReviewsFragment.layoutManager, changeLayoutCallback)
            addItemDecoration(itemSpacingItemDecoration)
            addOnScrollListener(scrollListener)
        }

        binding.btnScrollUp.setOnClickListener { binding.reviews.smoothScrollToPosition(0) }

        viewModel.reviews.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                if (it.showNoDataModel){
                    binding.reviews.visibility = View.GONE
                    with(binding.noData) {
                        setBody(it.noDataModel.text)
                        setButtonText(it.noDataModel.buttonText.orEmpty())
                        setOnClickListener { _ -> navController().navigateToDeepLink(it.noDataModel.buttonLink) }
                        visibility = View.VISIBLE
                    }
                }
                else {
                    unreviewedReviewsAdapter.submitList(it.orderItems)
                    binding.noData.visibility = View.GONE
                    binding.reviews.visibility = View.VISIBLE
                }

            }
            if (it == null) unreviewedReviewsAdapter.submitList(null)
        })
    }

    override fun onRetry() {
        progressViewModel.setItem(true)
    }

    override fun dismissAll() {
        progressViewModel.clear()
    }

    override fun getTitle(): String? = null
}
