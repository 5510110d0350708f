/*
 * Shows a product's reviews screen: a header filled from the navigation arguments, a rating
 * summary, a horizontal tag list, a ratings breakdown and a comments list that ends in a loading
 * row. The view model owns the data: onCreate gives it the product id and starts the first load,
 * then each view observes its tags, ratings, comments and filter state and feeds them into the
 * matching adapters. Adapters, layout managers and the app bar listener live as long as the
 * fragment, so every new view reattaches them and the binding's teardown block detaches them. A
 * sorting picked on the sort sheet reloads the comments, while search, asking and add-to-cart go
 * through navigation or the view model.
 */
package com.rallemex.rallemex.ui.comment.list

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.widget.PriceView
import com.rallemex.rallemex.R
import com.rallemex.databinding.FragmentCommentListBinding
import com.google.android.material.appbar.AppBarLayout
import app.comment.CommentListObserver
import app.dispatch.ViewCallback
import app.model6.FavoriteModel
import ui.reviews.TopSpacingDecoration
import app.ui3.setAdapterAndLayoutManager
import app.ui3.clearRecyclerView
import app.ui3.setSafeClickListener
import kotlin.math.ceil
import app.comment.CommentListFragmentArgs
import comment.CommentListFragmentDirections
import app.comment.CommentPageScrollListener
import app.inject.InjectableFragment
import app.home.adapters.LoadingRowAdapter
import app.productdetail.ReviewAdapter
import app.comment.ReviewsWithFilter
import com.rallemex.rallemex.network.model.ReviewsModel
import app.review.adapter.ReviewRateAdapter
import app.review.adapter.ReviewTagAdapter
import app.text2.TextHelper
import androidx.recyclerview.widget.ConcatAdapter
import app.util3.CommonUtils
import viewbinding.viewBindingFragmentWithCallbacks
import kotlin.reflect.KProperty

/**
 * State that must outlive one view, such as the filter and the app bar's expanded flag, sits in
 * the view model, while adapters and layout managers are lazy fragment fields, so a recreated view
 * shows the lists already loaded.
 */
class CommentListFragment : InjectableFragment(6) {

    override fun getScreenName(): String? = "Product Review"

    /**
     * The block works on the binding it is given and detaches the fragment-scoped pieces from it,
     * because the same objects are attached again when the next view is built.
     */
    val binding: FragmentCommentListBinding by viewBindingFragmentWithCallbacks(FragmentCommentListBinding::bind) {
        // The same listener instance is added in onViewCreated for every view, so it must come off
        // the old app bar first or the old app bar would keep writing to the view model.
        it.appbar.removeOnOffsetChangedListener(appBarBehavior)
        // The layout managers are fragment-scoped too: the lists let go of them, so that the next
        // view's lists (after Back from a review's photo) can take them.
        it.tagsRv.clearRecyclerView()
        it.ratesRv.clearRecyclerView()
        it.commentsRv.clearRecyclerView()
    }

    val args: CommentListFragmentArgs by navArgs()

    val viewModel: CommentListViewModel by viewModels()

    /**
     * Holds the reviews shown so far; its currentList is the base that a further page is appended
     * to.
     */
    private val lazyProvider: ReviewAdapter by lazy { ReviewAdapter(true) }

    private val commentsAdapter: ReviewTagAdapter by lazy { ReviewTagAdapter(CommentListObserver(this, 6)) }

    private val ratesAdapter: ReviewRateAdapter by lazy { ReviewRateAdapter(ViewCallback(10, CommentListObserver(this, 5)), false, false) }

    private val commentsLayoutManager by lazy { LinearLayoutManager(requireContext()) }

    private val ratesLayoutManager by lazy { LinearLayoutManager(requireContext()) }

    private val tagsLayoutManager by lazy { LinearLayoutManager(requireContext()).apply { orientation = RecyclerView.HORIZONTAL } }

    /**
     * Scroll listener given the comments layout manager; it is attached to the comments list, not
     * the tags list.
     */
    private val tagsAdapter by lazy { CommentPageScrollListener(this, commentsLayoutManager) }

    private val progressController by lazy { LoadingRowAdapter() }

    private val listeners by lazy { CommentPageScrollListener(this, tagsLayoutManager) }

    /**
     * Reviews come first and the loading row second, so the loading row always sits after the last
     * review.
     */
    private val filterAdapter by lazy { ConcatAdapter(lazyProvider, progressController) }

    private val filterItemAdapter by lazy { TopSpacingDecoration() }

    /**
     * Stores whether the app bar is fully open (offset 0) in the view model, so a recreated view
     * can reopen it in the same state.
     */
    private val appBarBehavior by lazy {
        AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            viewModel.hasMorePages = verticalOffset == 0
        }
    }

    override fun onRetry() {
        progressController.setItem(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The product id is set before the load is launched, so the first load already filters by
        // this product.
        viewModel.filterState.productId = args.productId
        // Launched from onCreate rather than onViewCreated, so the first load runs once per
        // fragment and not again when the view is rebuilt after Back.
        lifecycleScope.launchWhenCreated {
            viewModel.reloadTags(emptyList(), emptyList())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.product.setInfo(args.deliveryText)
        binding.product.loadImage(args.productImage)
        binding.product.setProductName(args.productName)
        (binding.product.binding.priceView as PriceView).bindPrice(args.price, args.dateBasedDiscount)

        binding.cytaLia.setText(args.askButtonText)
        // The ask button needs both the flag and an active product; an inactive product shows
        // neither button.
        binding.cytaLia.isVisible = args.showAsk && args.isActive
        binding.addCart.text = args.buttonText
        binding.addCart.isVisible = args.isActive
        // The button bar is hidden only when both buttons are hidden.
        binding.commentCheckoutBtnParent.isVisible = binding.cytaLia.isVisible || binding.addCart.isVisible

        if (args.isActive) {
            // Favorite data is set only for an active product, so an inactive one keeps the
            // header's default favorite state.
            binding.product.setFavoriteData(FavoriteModel(
                args.productId,
                args.productCode,
                args.productName,
                args.productCategory,
                args.price.total,
                args.price.currency
            ))
        }

        // No ratings yet: hide the rating and filter sections and show the empty state.
        args.review?.takeIf {
            it.assessmentCount == 0
        }?.let { _ ->
            binding.run {
                llRatingLayout.isVisible = false
                llFilterLayout.isVisible = false
                llResultTextAndSortButtonLayout.isVisible = false
                searchView.isVisible = false
                divider2.isVisible = false
                divider3.isVisible = false
                noData.isVisible = true
                noData.setBody(args.review?.noDataMessage.orEmpty())
                // Replacing the flags with SNAP alone drops SCROLL_FLAG_SCROLL, and without it
                // AppBarLayout keeps the header fixed; the params are set back so the change takes
                // effect.
                val params = (binding.parentCollapsing.layoutParams as AppBarLayout.LayoutParams).apply {
                    scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                }
                binding.parentCollapsing.layoutParams = params
            }
        }
        args.review?.let {
            // One decimal place, for example an average of 3.76 shows as 3.8.
            binding.averageRate.text = String.format("%.1f", it.ratingAverage)
            // Rounds up to the nearest half star: 3.2 gives ceil(6.4) = 7, then 7 / 2 = 3.5, while
            // 4.0 stays 4.0.
            binding.ratingBar.rating = ceil(it.ratingAverage.toFloat() * 2) / 2
            // Both counts are formatted with the same upper bound read from the resources.
            binding.assesmentAndReviewCount.text = getString(
                R.string.x_assesment_and_x_review,
                TextHelper.formatCount(it.assessmentCount, resources.getInteger(R.integer.maxReviewCount)),
                TextHelper.formatCount(it.commentCount, resources.getInteger(R.integer.maxReviewCount))
            )
        }

        // The sort button gets its click listener only if a reviews state already exists when the
        // view is built, and it keeps the sortings of that snapshot; later states only update the
        // badge.
        viewModel.reviewsState.value?.let {
            val sortings = it.sortings
            binding.ivSort.showBadge = it.filterApplied
            binding.sort.setOnClickListener { _ ->
                findNavController().navigate(
                    CommentListFragmentDirections.actionCommentListFragmentToCommentFilterSortSheetFragment(sortings)
                )
            }
        }
        // The sorting picked on the sort sheet reloads the comments from the first page.
        CommentFilterSortSheetFragment.setFragmentResultListener(this) { sortingId ->
            viewModel.filterState.sortingId = sortingId
            viewModel.loadComments(true)
        }
        // Shows the last known count at once, before the observer below delivers a new state.
        viewModel.tagsState.value?.let {
            it.countText?.let { tagsText -> binding.resultCount.text = tagsText }
        }

        binding.tagsRv.setAdapterAndLayoutManager(commentsAdapter, tagsLayoutManager)
        binding.ratesRv.setAdapterAndLayoutManager(ratesAdapter, ratesLayoutManager)

        binding.commentsRv.setAdapterAndLayoutManager(filterAdapter, commentsLayoutManager)
        binding.commentsRv.addItemDecoration(filterItemAdapter)
        binding.commentsRv.addOnScrollListener(tagsAdapter)

        viewModel.tagsState.observe(viewLifecycleOwner) { state ->
            state.countText?.let { binding.resultCount.text = it }
            ratesAdapter.submitList(state.ratings as List<Any>)
        }
        viewModel.tags.observe(viewLifecycleOwner) { commentsAdapter.submitList(it as List<Any>) }
        // A reload replaces the shown reviews; a further page is added after them.
        viewModel.comments.observe(viewLifecycleOwner) {
            val page = it as ReviewsWithFilter
            val reviews = page.reviews as List<ReviewsModel>
            // For example, 20 shown reviews plus a further page of 20 give a list of 40, while a
            // reload of 20 shows just those 20.
            lazyProvider.submitList(if (page.isReload) reviews else lazyProvider.currentList + reviews)
        }
        viewModel.reviewsState.observe(viewLifecycleOwner) { state ->
            binding.ivSort.showBadge = state.filterApplied
        }

        binding.searchView.setOnClickListener {
            // The search text's bounds come with the last reviews page (30 and 2 before one came).
            val page = viewModel.comments.value as ReviewsWithFilter?
            findNavController().navigate(
                CommentListFragmentDirections.actionCommentListFragmentToCommentSearchFragment(args.productId,
                    page?.searchReviewMaxCharacterCount ?: 30, page?.searchReviewMinCharacterCount ?: 2)
            )
        }

        // Restores the open or collapsed state recorded for the previous view before the listener
        // starts recording again.
        binding.appbar.setExpanded(viewModel.hasMorePages)
        binding.appbar.addOnOffsetChangedListener(appBarBehavior)

        binding.addCart.setSafeClickListener {
            viewModel.addToCart(args.productId)
        }

        binding.cytaLia.setSafeClickListener {
            findNavController().navigate(
                CommentListFragmentDirections.actionCommentListFragmentToSolroRexFragment(args.productId)
            )
        }
    }


    /**
     * Empties the loading row adapter that ends the comments list.
     */
    override fun dismissAll() {
        progressController.clear()
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf()
    }
}
