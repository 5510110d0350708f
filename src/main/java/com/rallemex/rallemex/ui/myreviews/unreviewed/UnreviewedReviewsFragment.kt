package com.rallemex.rallemex.ui.myreviews.unreviewed

import app.home.adapters.LoadingRowAdapter
import adapters.UnreviewedReviewsNoDataClickListener
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import base.FragmentPaginatedView
import clicks.UnreviewedReviewsScrollUpClickListener
import databinding.FragmentUnreviewedReviewsBinding
import fragments.setResultListener
import kotlinx.coroutines.launch
import listeners.UnreviewedReviewsClickListener
import navigation.navigateTo
import app.ui3.setupWithScrollListener
import reviews.ChangeLayoutCallback
import ui.myreviews.unreviewed.ReviewItemSpacing
import ui.myreviews.unreviewed.UnreviewedReviewsAdapter
import ui.myreviews.unreviewed.UnreviewedReviewsHandler
import reviews.UnreviewedReviewsScrollListener
import ui.myreviews.unreviewed.UnreviewedReviewsViewModel
import viewbinding.viewBindingFragmentWithCallbacks

class UnreviewedReviewsFragment : FragmentPaginatedView(2) {

    private val binding by viewBindingFragmentWithCallbacks(FragmentUnreviewedReviewsBinding::bind)
    private val viewModel: UnreviewedReviewsViewModel by viewModels()

    private val progressViewModel by lazy { LoadingRowAdapter() }

    private val unreviewedReviewsAdapter by lazy { UnreviewedReviewsAdapter(this::navigateTo) }

    private val itemClickListener by lazy {
        UnreviewedReviewsClickListener(this)
    }

    internal val layoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    private val changeLayoutCallback by lazy {
        ChangeLayoutCallback(this)
    }

    private val itemSpacingItemDecoration by lazy {
        ReviewItemSpacing()
    }

    private val scrollListener by lazy {
        UnreviewedReviewsScrollListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                setResultListener("Account Review", UnreviewedReviewsHandler(fragment = this@UnreviewedReviewsFragment))
                viewModel.fetchPage()
            }
        }

        with(binding.reviews) {
            // The fragment's own layout manager, not the RecyclerView's
            setupWithScrollListener(itemClickListener, this@UnreviewedReviewsFragment.layoutManager, changeLayoutCallback)
            addItemDecoration(itemSpacingItemDecoration)
            addOnScrollListener(scrollListener)
        }

        binding.btnScrollUp.setOnClickListener(UnreviewedReviewsScrollUpClickListener(this))

        viewModel.reviews.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                if (it.showNoDataModel){
                    binding.reviews.visibility = View.GONE
                    with(binding.noData) {
                        body = it.noDataModelValue.bodyText
                        buttonText = it.noDataModelValue.buttonText.orEmpty()
                        setOnClickListener(UnreviewedReviewsNoDataClickListener(this@UnreviewedReviewsFragment, it))
                        visibility = View.VISIBLE
                    }
                }
                else {
                    unreviewedReviewsAdapter.setItems(it.unwrap)
                    binding.noData.visibility = View.GONE
                    binding.reviews.visibility = View.VISIBLE
                }

            }
            if (it == null) unreviewedReviewsAdapter.setItems(null)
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
