package com.rallemex.rallemex.ui.products.list

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.CityViewModel
import app.home.adapters.CategoryListAdapter2
import app.home.adapters.ConditionalDiscountAdapter
import app.home.adapters.GarvaDexBackAdapter
import app.home.adapters.LoadingRowAdapter
import app.home.adapters.RealTimeAdapter
import app.home.adapters.RecommendedProductAdapter
import app.home.adapters.RecommendedSectionAdapter
import app.home.adapters.SectionAdapter
import app.home.adapters.ShopInformationAdapter
import app.home.adapters.SwitchSearchAdapter
import app.lists.ProviderFactory
import app.local.LocalStorage
import app.productlist.ProductListFragmentArgs
import app.productlist.ProductListHandler
import app.productlist.ProductListProvider
import app.productlist.ProductListScrollListener
import app.productlist.ProductListViewModel
import app.productlist.ProductListViewState
import app.products.filter.GeneratedFragmentBase
import com.base.helper.analytics.SegmentManager
import com.rallemex.databinding.FragmentProductListBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.garvadex.GarvaDexPagerViewModel
import com.rallemex.rallemex.ui.products.filter.FilterViewModel
import com.rallemex.shared.managers.AnalyticsManager
import kotlin.reflect.KProperty
import links.navigateToLink
import navigation.NavigationHelper
import app.ui.sheet.NavigationAction
import viewbinding.viewBindingFragmentWithCallbacks
import app.datepicker.ActionInvoker
import app.model6.SortItem
import app.navigation.directions.ActionGlobalProductDetailCampaignsSheet
import common.text.ConditionalHeader
import com.rallemex.rallemex.network.model.RootFilter

/**
 * The product list of a category, a search or a campaign (variant 9 of GeneratedFragmentBase,
 * layout product_list_fragment). Its adapters and helpers are built lazily by ProductListProvider
 * (by selector) and ProviderFactory (by kind), its clicks are handled by ProductListHandler.
 */
class ProductListFragment : GeneratedFragmentBase(9) {

    lateinit var localRepo: LocalStorage
    lateinit var analyticsManager: AnalyticsManager
    lateinit var segmentManager: SegmentManager

    // The list lets go of its adapter and layout manager when the view goes (ActionInvoker's last kind).
    val binding by viewBindingFragmentWithCallbacks(FragmentProductListBinding::bind, ActionInvoker(29))

    val viewModel: ProductListViewModel by viewModels()

    /** The list's view model under the name the insets listener reads it by. */
    val productListViewModel: ProductListViewModel get() = viewModel

    val filterViewModel: FilterViewModel by viewModels()

    val sharedViewModel: Lazy<CityViewModel> = activityViewModels()

    val navArgs: ProductListFragmentArgs by lazy { ProductListFragmentArgs.fromBundle(requireArguments()) }

    // The lazies below keep the names the builders read them under.
    val searchHeaderAdapter: Lazy<Any?> = lazy(ProductListProvider(this, 0))
    val cachedFilter: Lazy<Any?> = lazy(ProductListProvider(this, 1))
    val paginationState: Lazy<Any?> = lazy(ProductListProvider(this, 2))
    val adsAdapter: Lazy<Any?> = lazy(ProductListProvider(this, 3))
    val productsRecyclerAdapter: Lazy<Any?> = lazy(ProductListProvider(this, 4))
    val concatAdapter: Lazy<ConcatAdapter> = lazy { productsRecyclerAdapter.value as ConcatAdapter }
    val productAdapter: Lazy<RecommendedProductAdapter> = lazy { productsAdapter.value as RecommendedProductAdapter }
    val listScrollListener: Lazy<Any?> = lazy(ProductListProvider(this, 6))
    val itemDecoration: Lazy<Any?> = lazy(ProductListProvider(this, 7))
    val dividerScrollListener: Lazy<Any?> = lazy(ProductListProvider(this, 8))
    val gridLayoutManager: Lazy<GridLayoutManager> = lazy { ProductListProvider(this, 9).invoke() as GridLayoutManager }
    val tooltipScrollListener: Lazy<Any?> = lazy(ProductListProvider(this, 12))
    val sortFilterAdapter: Lazy<Any?> = lazy(ProductListProvider(this, 13))
    val conditionalDiscountAdapter: Lazy<Any?> = lazy(ProductListProvider(this, 14))
    val couponsAdapter: Lazy<Any> = lazy { ProviderFactory(5).invoke() }
    val sortingState: Lazy<Any> = lazy { ProviderFactory(6).invoke() }
    val progressState: Lazy<Any> = lazy { ProviderFactory(7).invoke() }
    val couponDetailAdapter: Lazy<Any> = lazy { ProviderFactory(8).invoke() }
    val cityListAdapter: Lazy<Any> = lazy { ConditionalDiscountAdapter(::onHandleConditionalDiscountEvent) }
    val productsAdapter: Lazy<Any> = lazy {
        RecommendedProductAdapter(
            { NavigationHelper.findNavController(this).navigateToLink(it.link) },
            { },
            { }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            viewModel.searchQuery = navArgs.searchKeyword
            // The link's route and parts name the list: a search asks for its keyword, any other
            // list for the link's last segment (FilterParamsBuilder sends the path as "keyword" or "url").
            viewModel.requestState = viewModel.requestState.copy(
                queryParams = navArgs.querystring.orEmpty(),
                routerType = com.base.models.Enums.RouterType.fromValue(navArgs.activityId),
                path = navArgs.searchKeyword ?: navArgs.link.orEmpty(),
                fullDeepLink = navArgs.deepLink,
                campaignId = navArgs.campaignId.takeIf { it > 0 },
                initialized = true
            )
            viewModel.loadProducts()
            // A store's list asks for the store's conditional discounts too (none without a storeId).
            viewModel.loadNextPage()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.productsRv) {
            layoutManager = gridLayoutManager.value
            adapter = productsRecyclerAdapter.value as ConcatAdapter
            addItemDecoration(itemDecoration.value as RecyclerView.ItemDecoration)
            addOnScrollListener(listScrollListener.value as ProductListScrollListener)
            addOnScrollListener(tooltipScrollListener.value as RecyclerView.OnScrollListener)
        }
        viewModel.viewState.observe(viewLifecycleOwner, ::render)
        // The store's campaigns show above the products in the conditional-discount rows.
        viewModel.conditionalDiscountState.observe(viewLifecycleOwner) { (cityListAdapter.value as ConditionalDiscountAdapter).submitList(it.discountList) }
        // The header's sort button opens the sort sheet (ProductListHandler 15).
        binding.filterHeader.findViewById<View>(R.id.productListSort).setOnClickListener { ProductListHandler(this, 15).invoke(it) }
        // The sort sheet hands its choice back under "OrderProductsSheet": the list loads again in that order.
        parentFragmentManager.setFragmentResultListener("OrderProductsSheet", viewLifecycleOwner) { _, result ->
            @Suppress("DEPRECATION")
            viewModel.requestState.sortType = result.getParcelable<SortItem>("Result")
            viewModel.resetState()
            viewModel.loadProducts()
        }
        // The filter button opens the filter screen (ProductListHandler 13); its Apply hands the filters back under "FilterFragment".
        binding.filterHeader.findViewById<View>(R.id.productListFilter).setOnClickListener { ProductListHandler(this, 13).invoke(it) }
        parentFragmentManager.setFragmentResultListener("FilterFragment", viewLifecycleOwner) { _, result ->
            @Suppress("DEPRECATION")
            viewModel.requestState.allFilters = result.getParcelableArrayList<RootFilter>("Result").orEmpty()
            viewModel.requestState.isFilterApplied = true
            viewModel.resetState()
            viewModel.loadProducts()
        }
    }

    private fun render(state: ProductListViewState) {
        (productsAdapter.value as RecommendedProductAdapter).submitList(state.products)
        (sortFilterAdapter.value as SectionAdapter).submitList(state.sections)
        // The empty state shows only when getEmptyStateMessage gives a message.
        val message = state.getEmptyStateMessage()
        binding.noDataView.visibility = if (message == null) View.GONE else View.VISIBLE
        if (message != null) binding.noDataView.setBody(message)
    }

    /** Runs a new search for the query (null clears it) from the first page. */
    fun setSearchQuery(query: String?) {
        viewModel.searchQuery = query
        viewModel.resetState()
        viewModel.loadProducts()
    }

    /** Opens the address selection: the address list when openAddressList, else the city search. */
    fun openAddressSelect(openAddressList: Boolean, refresh: Boolean) {
        NavigationHelper.findNavController(this).navigate(
            NavigationAction(R.id.citySearchSheet, bundleOf("openAddressList" to openAddressList, "refresh" to refresh))
        )
    }

    /**
     * Opens the boost pass page at [link] through the app's links; no link, or one the router
     * cannot read, does nothing. The flag is not read (the list's button passes false).
     */
    fun openBoostPass(link: String?, @Suppress("UNUSED_PARAMETER") flag: Boolean) {
        val directions = link?.let { app.ui.sheet.DeepLinkRouter.parseDeepLink(it) } ?: return
        NavigationHelper.findNavController(this).navigate(directions)
    }

    /**
     * A tap in the store's campaign rows, as on the product page: a row (its campaign id) opens the campaign's
     * link, the header's Show all the campaigns sheet.
     */
    fun onHandleConditionalDiscountEvent(event: Any) {
        val response = viewModel.conditionalDiscountState.value?.discountsResponse ?: return
        val navController = NavigationHelper.findNavController(this)
        if (event is ConditionalHeader) navController.navigate(ActionGlobalProductDetailCampaignsSheet(response))
        else response.conditionalDiscounts?.firstOrNull { it.campaignId.toString() == event }?.let { navController.navigateToLink(it.link) }
    }

    override fun getScreenName(): String? = null

    companion object {
        @JvmField
        val propertyDelegates: Array<KProperty<*>> = arrayOf()
    }
}
