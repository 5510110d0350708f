/*
 * Shows a list of orders with banner images above them and switches between that list and a
 * no-data panel according to the view model's list state. A ConcatAdapter joins the banner adapter
 * and the order adapter in one RecyclerView, which onViewCreated wires up with a scroll listener
 * and an item decoration. A separate UI state drives a loader strip that grows to 30dp while
 * loading and shrinks to zero on success. Tapping an order opens the guest order screen. Tapping a
 * banner asks the deep link view model to resolve its link, and the result opens either a browser
 * or an in-app destination.
 */
package com.rallemex.rallemex.ui.order.list

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ConcatAdapter
import app.alerter.UrlUtils
import com.rallemex.rallemex.ui.deeplink.DeepLinkViewModel
import app.filter.list.OrderAdapter
import app.filter.list.ProductImageAdapter
import app.gallery.decoration.HeightAnimatorListener
import app.inject.InjectableFragment
import app.inject.OrdersItemDecoration
import app.inject.OrdersScrollListener2
import app.inject.UiCallbacks
import navigation.NavigationHelper
import app.navigation.directions.guestOrderAction
import links.navigateToLink
import app.ui3.dpToPx
import app.ui3.scrollToTop
import app.ui3.setupWithScrollListenerAndDecorators
import viewbinding.viewBindingFragmentWithCallbacks
import com.rallemex.rallemex.R
import com.seltavel.codex.models.DeepLinkModel
import app.order2.Banner2
import app.order2.OrdersListItem
import com.rallemex.rallemex.ui.order.detail.OrderDetailFragment2
import com.rallemex.corev2.model.UIViewState
import com.rallemex.rallemex.ui.order.list.OrdersPageViewModel.ListState
import com.rallemex.databinding.FragmentOrdersPageBinding

class OrdersPageFragment : InjectableFragment(1) {

    override fun getScreenName(): String? = null
    val binding by viewBindingFragmentWithCallbacks(FragmentOrdersPageBinding::bind, UiCallbacks(1))
    val viewModel: OrdersPageViewModel by viewModels()
    private val deepLinkViewModel: DeepLinkViewModel by viewModels()
    val ordersAdapter by lazy {
        OrderAdapter { item: OrdersListItem -> onOrderClick(item.id) }
    }
    private val bannerAdapter by lazy { ProductImageAdapter { banner: Banner2 -> deepLinkViewModel.requestDeepLink(banner.link.orEmpty()) } }
    /**
     * Banners come first in the ConcatAdapter, so they render above the orders in the same
     * scrolling list.
     */
    private val concatAdapter by lazy { ConcatAdapter(bannerAdapter, ordersAdapter) }
    /**
     * requireContext() throws if the fragment is not attached; the first read happens in
     * onViewCreated, where a context exists.
     */
    private val layoutManager by lazy { LinearLayoutManager(requireContext()) }
    internal val scrollListener by lazy { OrdersScrollListener2(this, layoutManager) }
    private val itemDecoration by lazy { OrdersItemDecoration(this) }

    /**
     * Both branches animate from the loader's current height, so a call made mid-animation
     * continues from where the view is instead of jumping; for example, showing from 0 grows to
     * 30dp over 200 ms.
     */
    fun animateLoader(show: Boolean) {
        val oldHeight = binding.orderListLoader.height
        val newHeight = 30.dpToPx
        if (show) {
            // The loader is made visible before animating so that its growth can be seen.
            binding.orderListLoader.visibility = View.VISIBLE
            val animation = ValueAnimator.ofInt(oldHeight, newHeight)
            animation.addUpdateListener(HeightAnimatorListener(binding.orderListLoader, 0))
            animation.interpolator = DecelerateInterpolator()
            animation.duration = 200
            animation.start()
        } else {
            val animation = ValueAnimator.ofInt(oldHeight, 0)
            animation.interpolator = DecelerateInterpolator()
            animation.addUpdateListener(
                HeightAnimatorListener(binding.orderListLoader, 1)
            )
            animation.interpolator = DecelerateInterpolator()
            animation.duration = 200
            animation.start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listRv.setupWithScrollListenerAndDecorators(
            concatAdapter,
            layoutManager,
            scrollListener,
            listOf(itemDecoration)
        )
        viewModel.state.observe(viewLifecycleOwner, ::onViewState)
        // Any UI state other than Loading or Success leaves the loader as it is.
        viewModel.uiStateLive.observe(viewLifecycleOwner) { current ->
            when (current) {
                is UIViewState.Loading -> {
                    animateLoader(true)
                }

                is UIViewState.Success -> {
                    animateLoader(false)
                }

                else -> Unit
            }
        }
        deepLinkViewModel.deepLink.observe(viewLifecycleOwner, ::observeSeoDeeplink)
        // The retry button, a change from the order detail screen and pull-to-refresh all reload
        // through loadOrders(1).
        binding.orderListNoData.setOnClickListener {
            viewModel.loadOrders(1)
        }
        OrderDetailFragment2.registerResultListener(this) {
            viewModel.loadOrders(1)
        }
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.loadOrders(1)
        }
    }

    private fun onViewState(state: ListState) {
        // Every incoming list state stops the pull-to-refresh spinner, whichever branch follows.
        binding.swipeRefresh.isRefreshing = false
        when (state) {
            is ListState.NoDataState -> {
                // When noData is null, the panel is still shown but keeps whatever icon and text
                // it had last.
                state.noData?.let {
                    binding.orderListNoData.setIcon(R.drawable.vc_no_data_order)
                    binding.orderListNoData.setBody(it.description.orEmpty())
                    binding.orderListNoData.setButtonText(it.buttonText.orEmpty())
                }
                binding.listRv.visibility = View.GONE
                binding.orderListNoData.visibility = View.VISIBLE
            }

            // Shows the sad-face icon with an error message and a reload label; tapping the panel
            // triggers the reload set up in onViewCreated.
            ListState.EmptyState -> {
                binding.orderListNoData.setIcon(R.drawable.vc_no_data_sad_face)
                binding.orderListNoData.setBody(getString(R.string.orders_page_error))
                binding.orderListNoData.setButtonText(getString(R.string.reload_page))
                binding.listRv.visibility = View.GONE
                binding.orderListNoData.visibility = View.VISIBLE
            }

            is ListState.Orders -> {
                binding.orderListNoData.visibility = View.GONE
                binding.listRv.visibility = View.VISIBLE
                val bannersData = state.banners
                val orders = state.list
                bannerAdapter.submitList(bannersData as List<Banner2>)
                ordersAdapter.submitList(orders as List<OrdersListItem>)
                // If the adapter's current list still holds more items than the new list, for
                // example 40 shown and 20 received, the list scrolls back to the top.
                if (ordersAdapter.currentList.size > orders.size) {
                    binding.listRv.scrollToTop()
                }
            }
        }
    }

    private fun onOrderClick(orderId: Int?) {
        // Because orderId is nullable, toString() turns a null id into the text "null".
        NavigationHelper.getCurrentEntry(this)
            .navigate(guestOrderAction(orderId = orderId.toString()))
    }

    private fun observeSeoDeeplink(deepLink: DeepLinkModel) {
        UrlUtils.TRACKING_PARAMS
        val context = requireContext()
        // When shouldOpenBrowser is set, the preferred link opens outside the app; otherwise only
        // a non-null appLink leads to in-app navigation, and a null one does nothing.
        if (deepLink.shouldOpenBrowser) {
            UrlUtils.openInBrowser(context, deepLink.getPreferredLink())
        } else {
            deepLink.appLink?.run {
                // Inside run, this refers to the app link, so the fragment has to be named
                // explicitly to find the current navigation entry.
                NavigationHelper.getCurrentEntry(this@OrdersPageFragment)
                    .navigateToLink(this)
            }
        }
    }
}
