/*
 * Shows the orders screen: a banner strip, sort and filter buttons in a collapsing toolbar, and a
 * list of orders, or a no-data panel in the list's place. Content comes from the graph-scoped
 * AllOrdersViewModel. Its state LiveData drives onViewState, which switches between the list, the
 * filtered-empty layout and the error layout. Its loading LiveData drives onLoadMore, which ends
 * pull-to-refresh and grows or shrinks the loader strip. Banner taps go through DeepLinkViewModel
 * and come back in observeSeoDeeplink, order taps open the guest order screen, and
 * updateRefreshEnabled decides after every app bar move whether pull-to-refresh may start.
 */
package com.rallemex.rallemex.ui.order.list

import app.dispatch.DispatchRunnable
import app.filter.list.OrderAdapter
import app.filter.list.ProductImageAdapter
import app.order2.Banner2
import app.order2.OrdersListItem
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.gallery.decoration.HeightAnimatorListener
import com.rallemex.rallemex.R
import com.seltavel.codex.models.DeepLinkModel
import com.rallemex.rallemex.ui.order.detail.OrderDetailFragment2
import com.rallemex.corev2.model.UIViewState
import com.rallemex.databinding.FragmentAllOrdersPageBinding
import com.google.android.material.appbar.AppBarLayout
import decorations.OrderListItemDecoration
import app.text2.Futures
import app.navigation.directions.guestOrderAction
import dimension.dp
import app.ui3.scrollToTop
import app.ui3.setupWithScrollListenerAndDecorators
import navigation.NavigationHelper
import app.inject.AllOrdersCallback
import app.inject.FilterClickListener
import app.inject.InjectableFragment
import app.inject.CallbackDispatcher
import app.inject.OrdersScrollListener
import com.rallemex.rallemex.ui.deeplink.DeepLinkViewModel
import app.alerter.UrlUtils
import viewbinding.viewBindingFragmentWithCallbacks

class AllOrdersPageFragment : InjectableFragment(0) {

    val binding: FragmentAllOrdersPageBinding by viewBindingFragmentWithCallbacks(
        FragmentAllOrdersPageBinding::bind,
        AllOrdersCallback(this, 0)
    )

    /**
     * Scoped to the orders navigation graph, so filters, the app bar expanded flag and page state
     * are shared across that graph and survive opening an order detail and coming back; the
     * fragment's own factory makes it (the graph's entry knows no app view models).
     */
    val ordersViewModel: AllOrdersViewModel by navGraphViewModels(R.id.nav_graph_orders) { defaultViewModelProviderFactory }

    private val deepLinkViewModel: DeepLinkViewModel by viewModels()

    /**
     * A banner tap does not navigate directly: it asks the deep-link view model, turning a null
     * link into empty text, and the result comes back through observeSeoDeeplink.
     */
    private val bannerAdapter: ProductImageAdapter by lazy { ProductImageAdapter { deepLinkViewModel.requestDeepLink(it.link.orEmpty()) } }

    val ordersAdapter: OrderAdapter by lazy { OrderAdapter { openOrderDetail(it.id) } }

    /**
     * Lazy because requireContext only succeeds once the fragment is attached.
     */
    private val itemDecoration: OrderListItemDecoration by lazy { OrderListItemDecoration(requireContext()) }

    /**
     * The list, the scroll listener and updateRefreshEnabled all use this one instance, so the
     * first visible position read for the refresh check is the list's own.
     */
    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(requireContext()) }

    val scrollListener by lazy { OrdersScrollListener(this, layoutManager) }

    /**
     * Any app bar movement can change whether refresh is allowed, because collapsing the bar by
     * even one pixel makes its offset non-zero.
     */
    val offsetChangedListener by lazy {
        AppBarLayout.OnOffsetChangedListener { _, _ -> updateRefreshEnabled() }
    }

    override fun getScreenName(): String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle and a missing key both leave the rating prompt enabled.
        ordersViewModel.ratingPromptEnabled =
            arguments?.getBoolean("AllOrdersPageFragmentCanShowRateDialog", true) ?: true

        binding.banners.adapter = bannerAdapter

        binding.filters.post(DispatchRunnable(1, this))

        binding.listRv.setupWithScrollListenerAndDecorators(
            ordersAdapter,
            layoutManager,
            scrollListener,
            listOf(itemDecoration)
        )

        // Both observers are bound to the view lifecycle: they detach when the view is destroyed,
        // and on recreation they receive the latest stored value again.
        ordersViewModel.loadingLiveData.observe(viewLifecycleOwner, ::onLoadMore)

        ordersViewModel.state.observe(viewLifecycleOwner, ::onViewState)

        deepLinkViewModel.deepLink.observe(viewLifecycleOwner, ::observeSeoDeeplink)

        binding.sort.setOnClickListener(FilterClickListener(this, 1))
        binding.filter.setOnClickListener(FilterClickListener(this, 2))
        binding.orderListNoData.setOnClickListener(FilterClickListener(this, 0))

        OrderDetailFragment2.registerResultListener(this, AllOrdersCallback(this, 1))

        // Restores the app bar expansion held in the graph-scoped view model, so coming back from
        // an order detail shows the toolbar as it was left.
        binding.ab.setExpanded(ordersViewModel.appBarLayoutExpanded)

        binding.ab.addOnOffsetChangedListener(offsetChangedListener)

        binding.swipeRefreshLayout.setOnRefreshListener(CallbackDispatcher(0, this))
    }

    private fun onLoadMore(state: UIViewState<Boolean>?) {
        // When this update came from a pull-to-refresh, jump back to the top and stop the spinner
        // (setRefreshing(false) also clears the layout's trigger flag).
        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.listRv.scrollToTop()
            val swipeRefreshLayout = binding.swipeRefreshLayout
            swipeRefreshLayout.isRefreshing = false
        }

        // Success collapses the loader strip to zero height and Loading grows it to 30dp. Any
        // other state, null included, leaves it as it is.
        if (state is UIViewState.Success) {
            animateFilterVisibility(false)
        } else if (state == UIViewState.Loading) {
            animateFilterVisibility(true)
        }
    }

    private fun onViewState(pageState: AllOrdersViewModel.OrdersScreenState?) {
        when (pageState) {
            is AllOrdersViewModel.OrdersScreenState.NoDataState -> {
                // Scroll flags of 0 pin the toolbar, so it cannot scroll away while the no-data
                // panel is shown.
                binding.tb.layoutParams = (binding.tb.layoutParams as AppBarLayout.LayoutParams)
                    .also { it.scrollFlags = 0 }

                val noDataModel = pageState.noData
                // Without a no-data model the panel keeps the icon and texts it showed before.
                if (noDataModel != null) {
                    binding.orderListNoData.apply {
                        setIcon(R.drawable.vc_no_data_order)
                        setBody(noDataModel.description.orEmpty())
                        setButtonText(noDataModel.buttonText.orEmpty())
                    }
                }

                binding.listRv.visibility = View.GONE

                val toolbar = binding.tb
                // The toolbar stays visible only while a filter or a sort is active, which keeps
                // the choice that produced no results within reach. With neither active it is
                // hidden.
                if (pageState.filterSelected != null || pageState.sortSelected != null) {
                    binding.filter.apply {
                        val selected = pageState.filterSelected != null
                        // The label is replaced only when the selection has a name, so otherwise
                        // the previous label stays. The icon always follows whether anything is
                        // selected.
                        pageState.filterSelected?.name?.let { stats ->
                            text = stats
                        }
                        setIconResource(if (selected) R.drawable.vc_order_filter_selected else R.drawable.vc_order_filter)
                    }
                    binding.sort.apply {
                        val selected = pageState.sortSelected != null
                        pageState.sortSelected?.name?.let { stats ->
                            text = stats
                        }
                        setIconResource(if (selected) R.drawable.vc_order_sort_with_bullet else R.drawable.vc_order_sort)
                    }
                    toolbar.visibility = View.VISIBLE
                } else {
                    toolbar.visibility = View.GONE
                }
                binding.orderListNoData.visibility = View.VISIBLE
            }
            AllOrdersViewModel.OrdersScreenState.EmptyState -> {
                binding.tb.layoutParams = (binding.tb.layoutParams as AppBarLayout.LayoutParams)
                    .also { it.scrollFlags = 0 }

                // The error state always uses fixed texts and hides the toolbar, whatever filter
                // or sort is set.
                binding.orderListNoData.apply {
                    setIcon(R.drawable.vc_no_data_sad_face)
                    setBody(getString(R.string.orders_page_error))
                    setButtonText(getString(R.string.reload_page))
                }

                binding.listRv.visibility = View.GONE
                binding.tb.visibility = View.GONE

                binding.orderListNoData.visibility = View.VISIBLE
            }
            is AllOrdersViewModel.OrdersScreenState.Orders -> {
                val pagingData = pageState.list

                // Only Banner2 entries reach the banner adapter, and only OrdersListItem entries
                // reach the order adapter. Other entries are dropped.
                bannerAdapter.submitList(pageState.banners?.filterIsInstance<Banner2>())
                ordersAdapter.submitList(pagingData.filterIsInstance<OrdersListItem>())

                // Compares the adapter's list with the size of the incoming list before filtering.
                // For example, with 40 items shown and 20 arriving, the list has shrunk and the
                // view jumps back to the top.
                if (ordersAdapter.currentList.size > pagingData.size) {
                    binding.listRv.scrollToTop()
                }

                binding.filter.apply {
                    val selected = pageState.filterSelected != null
                    pageState.filterSelected?.name?.let { stats ->
                        text = stats
                    }
                    setIconResource(if (selected) R.drawable.vc_order_filter_selected else R.drawable.vc_order_filter)
                }
                binding.sort.apply {
                    val selected = pageState.sortSelected != null
                    pageState.sortSelected?.name?.let { stats ->
                        text = stats
                    }
                    setIconResource(if (selected) R.drawable.vc_order_sort_with_bullet else R.drawable.vc_order_sort)
                }
                // scroll | enterAlways | enterAlwaysCollapsed
                binding.tb.layoutParams =
                    (binding.tb.layoutParams as AppBarLayout.LayoutParams)
                        .also { it.scrollFlags = 13 }

                binding.orderListNoData.visibility = View.GONE

                binding.listRv.visibility = View.VISIBLE
                binding.tb.visibility = View.VISIBLE
            }
            // No state yet: the page stays as it is.
            null -> Unit
        }
    }

    private fun observeSeoDeeplink(deepLinkAction: DeepLinkModel) {
        val context = requireContext()
        // When the model asks for a browser, the preferred link opens there. Otherwise navigation
        // uses the in-app link, and nothing happens when there is none.
        if (deepLinkAction.shouldOpenBrowser) {
            UrlUtils.openInBrowser(context, deepLinkAction.getPreferredLink())
        } else {
            deepLinkAction.appLink?.let { link ->
                Futures.navigateToLink(NavigationHelper.getCurrentEntry(this), link)
            }
        }
    }

    private fun openOrderDetail(orderId: Int?) {
        // The directions take the order id as text.
        val guestDirections = guestOrderAction(orderId.toString())
        NavigationHelper.getCurrentEntry(this).navigate(guestDirections)
    }

    private fun animateFilterVisibility(shouldShowFilters: Boolean) {
        if (shouldShowFilters) {
            val loader = binding.orderListLoader
            val targetHeight = 30.dp
            // The animation starts from the current height rather than from zero, so a Loading
            // that interrupts a collapse grows from wherever it stopped. The view is made visible
            // first so that the growth can be seen.
            val startHeight = loader.height
            loader.visibility = View.VISIBLE
            ValueAnimator.ofInt(startHeight, targetHeight).apply {
                addUpdateListener(HeightAnimatorListener(loader, 0))
                interpolator = DecelerateInterpolator()
                duration = 200L
                start()
            }
            return
        }
        val loader = binding.orderListLoader
        // Shrinks from the current height down to 0 over the same 200 ms.
        ValueAnimator.ofInt(loader.height, 0).apply {
            interpolator = DecelerateInterpolator()
            addUpdateListener(HeightAnimatorListener(loader, 1))
            interpolator = DecelerateInterpolator()
            duration = 200L
            start()
        }
    }

    fun updateRefreshEnabled() {
        // Returns -1 when no item is completely visible, and that also keeps refresh off below.
        val orderAdapterPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val appBarParams = binding.ab.layoutParams as CoordinatorLayout.LayoutParams
        val offsetChangeListener = appBarParams.behavior as AppBarLayout.Behavior
        // This offset is 0 only while the app bar is fully expanded, and it goes negative as the
        // bar collapses.
        val offsetChange = offsetChangeListener.topAndBottomOffset

        // Refresh is allowed only when item 0 is fully visible and the bar is fully open. For
        // example, position 0 with an offset of -40 keeps it off. The no-data and error states
        // hide the list, so in those states refresh is allowed whatever the position or offset.
        binding.swipeRefreshLayout.isEnabled =
            (orderAdapterPosition == 0 && offsetChange == 0) ||
            ordersViewModel.state.value is AllOrdersViewModel.OrdersScreenState.NoDataState ||
            ordersViewModel.state.value is AllOrdersViewModel.OrdersScreenState.EmptyState
    }

    companion object
}
