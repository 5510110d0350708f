/*
 * Runs a product's detail screen: a collapsing header with a media slider and badge row, a product
 * list built from view-model state, and a toolbar that fades in as the header collapses. onCreate
 * pushes a NavStack entry and starts loading the product, and onDestroy pops that entry again.
 * onViewCreated wires the lists, slider and toolbar, then forwards each view-model LiveData to the
 * adapter and sends errors to handleError. The adapter and layout managers live as long as the
 * fragment, not the view, so each new view takes them over. onOffsetChanged sets the toolbar's
 * opacity and elevation and pauses or resumes the slider video as the header moves.
 */
package com.rallemex.rallemex.productdetail

import app.productdetail.BadgeAdapter
import app.productdetail.ProductDetailAdapter
import adapters.SliderVideoController
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.datepicker.HiltFragmentBase
import app.helper.AppHelpers.Companion.openCanvasOrCustomize
import androidx.core.graphics.ColorUtils
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.SliderAdapterView
import productdetail.ui.CargoPopupError
import productdetail.ui.DetailError
import productdetail.ui.DetailTextResult
import productdetail.ui.NotAvailableError
import productdetail.ui.VariantSelectionRequired
import com.rallemex.rallemex.productdetail.campaigns.ProductDetailCampaignsSheet
import com.rallemex.rallemex.ui.search.SearchViewModel
import com.rallemex.rallemex.ui.shared.vm.AppViewModel
import com.rallemex.databinding.FragmentProductDetailBinding
import com.seltavel.ani.Ani
import com.google.android.material.appbar.AppBarLayout
import daterange.DateRange
import dialogs.showCargoPopup
import dialogs.showNotAvailable
import app.ui3.ifElse
import app.ui3.setSafeClickListener
import extensions.setupListWithDecorations
import extensions.setupSlider
import extensions.sliderConfig
import helper.DetailHelper
import insets.doOnApplyWindowInsets
import com.rallemex.rallemex.network.model.FeatureVariantPayload
import app.adapter.FeatureVariant
import navstack.NavStack
import pagestate.NavStackEntry
import recycler.ProductDetailDecoration
import androidx.recyclerview.widget.PagerSnapHelper
import reporting.ErrorReporter
import searchhint.SearchHint
import searchhint.query
import tabsync.ProductDetailTabListener
import tracking.ProductDetailEventTracker
import kotlin.math.roundToInt
import productdetail.ui.ProductDetailFragmentArgs
import app.filter.AddToCartUseCase
import viewbinding.viewBindingFragmentWithCallbacks

@SuppressLint("RestrictedApi")
class ProductDetailFragment : HiltFragmentBase(4),
    AppBarLayout.OnOffsetChangedListener {
    /**
     * The trailing lambda is given the outgoing binding as it; along with releasing the layout
     * managers it detaches the tab listener, which onDestroyView also detaches before nulling it.
     */
    val binding by viewBindingFragmentWithCallbacks(FragmentProductDetailBinding::bind) {
        tabLayoutListener?.detach()
        // The lists' layout managers outlive the view; they leave the old lists so the next view
        // (Back from a screen the page opened) can take them.
        it.productDetailViews.layoutManager = null
        it.badges.layoutManager = null
    }

    /**
     * Shared with the activity, so loginState changes made elsewhere reach this screen.
     */
    val activityViewModel by activityViewModels<AppViewModel>()
    val viewModel by viewModels<ProductDetailViewModel>()
    private val searchViewModel by viewModels<SearchViewModel>()

    val navArgs by navArgs<ProductDetailFragmentArgs>()

    /**
     * Built once per fragment, so the product rows it holds survive a view being destroyed and
     * recreated.
     */
    val adapter by lazy {
        ProductDetailAdapter(viewModel, searchViewModel)
    }
    private val badgesAdapter: BadgeAdapter by lazy { BadgeAdapter() }
    private val searchHintModel by lazy {
        searchViewModel.searchHistoryManager
    }
    /**
     * A RecyclerView refuses a LayoutManager still attached to another list, which is why the
     * binding callback detaches this one from the old view.
     */
    private val productLayoutManager by lazy {
        LinearLayoutManager(
            requireContext()
        )
    }
    private val badgesLayoutManager by lazy {
        LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
    }
    private val productItems: MutableList<Any> by lazy {
        mutableListOf()
    }
    /**
     * Attached to the slider in onViewCreated so each fling settles on exactly one image or video.
     */
    private val tabHelper by lazy { PagerSnapHelper() }
    private val decoration by lazy { ProductDetailDecoration(requireContext()) }
    /**
     * Owns the slider's adapter and its isCollapsed flag, which onOffsetChanged compares against
     * to act only on header state changes.
     */
    val videoController by lazy { SliderVideoController(this) }
    private val eventTracker by lazy { ProductDetailEventTracker(viewModel) }
    private val bundleDeepLink by lazy { navArgs.bundleDeepLink }

    /**
     * Scaled by the header's expansion progress in onOffsetChanged; collapsedElevation goes on the
     * app bar only when fully collapsed.
     */
    private val maxElevation by lazy {
        resources.getDimensionPixelSize(R.dimen.product_detail_max_elevation)
    }
    private val collapsedElevation by lazy {
        resources.getDimensionPixelSize(R.dimen.product_detail_collapsed_elevation)
    }

    var tabLayoutListener: ProductDetailTabListener? = null
    var detailHelper: DetailHelper? = null
    /**
     * Written in onDestroyView; -1 when no tab was selected, since getTabAt returns null for an
     * out-of-range position.
     */
    var selectedTabIndex: Int = 0

    override fun getScreenName(): String? = null

    /**
     * Reloads the product with the request it was last loaded with; any exception, including one
     * from reading binding, goes to ErrorReporter instead of propagating.
     */
    fun refreshProduct(
        showLoading: Boolean,
        forceRefresh: Boolean,
        skipIfDestroyed: Boolean
    ) {
        runCatching {
            // All three must hold to skip: login changes pass skipIfDestroyed true, while the
            // cargo popup and campaign sheet pass false and so always reach the fetch.
            if (!isAdded && skipIfDestroyed && !binding.productDetailViews.isAttachedToWindow) return

            // The product is loaded again with the request it was last loaded with; the slider
            // counter starts over at the first of the slider's items.
            updateSliderCounter(0, videoController.adapter.itemCount)
            viewModel.fetchProduct(viewModel.productRequest)
        }.onFailure(ErrorReporter.getInstance()::report)
    }

    fun handleError(event: DetailError) {
        when (event) {
            is CargoPopupError -> showCargoPopup(event.message, event.sameDay, event.link) {
                refreshProduct(true, true, false)
            }

            is NotAvailableError -> showNotAvailable(event.message, event.redirectLink)

            // Flags every error-free variant row with no selected feature, then offers the feature
            // sheet.
            VariantSelectionRequired -> {
                val adapterItems = adapter.items
                adapterItems.forEachIndexed { index, item ->
                    if (item is FeatureVariant && !item.hasError) {
                        val noneSelected = item.features.none { it.selected }
                        if (noneSelected) {
                            item.hasSelectionError = true
                            // The payload lets the row rebind only its validation state; for rows
                            // [header, colour with none selected, size with one selected] only
                            // index 1 is flagged and notified.
                            adapter.notifyItemChanged(index, FeatureVariantPayload(item, isFeatureValidation = true))
                        }
                    }
                }
                val fragmentManager = childFragmentManager
                // The tag lookup keeps a repeated event from stacking a second sheet over one
                // already shown.
                if (fragmentManager.findFragmentByTag("ProductFeatureSheet") == null) {
                    ProductFeatureSheet().show(fragmentManager, "ProductFeatureSheet")
                }
            }

            // The add-to-basket text of an available product opens the personalisation (canvas or
            // customize) screen.
            is DetailTextResult -> {
                // The order is started before the canvas or customize screen opens.
                viewModel.startOrder()
                openCanvasOrCustomize(this)
            }
        }
    }

    fun trackVideoWatched(video: SliderAdapterView.Video, screenName: String?) {
        viewModel.analyticsManager.sendProductVideoWatched(
            video.productId, video.category0,
            video.category1, screenName,
            video.isPersonalized
        )
    }

    /**
     * pos is zero-based, so pos 0 with 5 items shows "1/5".
     */
    fun updateSliderCounter(pos: Int, count: Int) {
        binding.indicator.text = "${pos + 1}/$count"
    }

    /**
     * Whenever the header scrolls, sets toolbar opacity and elevations from how far it has
     * collapsed.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        runCatching {
            val scrollRange = appBarLayout.totalScrollRange.toFloat()
            // verticalOffset runs from 0 (expanded) to -totalScrollRange (collapsed), so progress
            // goes 1 to 0; with a range of 300 and offset -150, progress 0.5, alpha 0.5 and
            // opacity 128.
            val progress = (verticalOffset + scrollRange) / scrollRange
            val alpha = 1f - progress

            val expandedElevation = progress * maxElevation
            val toolbar = binding.contentToolbar
            val opacity = (255 * alpha.coerceIn(0f, 1f)).roundToInt()
            toolbar.root.setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, opacity))
            toolbar.imgBack.elevation = expandedElevation
            toolbar.imgBasket.elevation = expandedElevation
            toolbar.imgShare.elevation = expandedElevation
            toolbar.favView.elevation = expandedElevation

            // True only at exactly offset == -totalScrollRange; any partial collapse keeps the
            // tabs gone and the search box invisible.
            val fullyCollapsed = alpha == 1f
            binding.contentToolbar.dummySearch.root.visibility = if (fullyCollapsed) View.VISIBLE else View.INVISIBLE
            binding.productDetailCategoryTabs.visibility = if (fullyCollapsed) View.VISIBLE else View.GONE
            binding.contentToolbar.dummySearch.root.visibility = if (fullyCollapsed) View.VISIBLE else View.INVISIBLE
            binding.appBar.elevation = fullyCollapsed.ifElse(collapsedElevation.toFloat(), 0f)

            // Pause the slider video once the header is collapsed, resume it when expanded again
            val ctrl = videoController
            // Acting only on a change means the pause or auto-play runs once per transition, not
            // on every offset callback.
            if (fullyCollapsed != ctrl.isCollapsed) {
                if (fullyCollapsed) {
                    ctrl.findVideoViewHolder()?.run { videoBinding.videoPlayerView.player?.pause() }
                } else {
                    ctrl.findVideoViewHolder()?.autoPlayIfVisible()
                }
                ctrl.isCollapsed = fullyCollapsed
            }
        }.onFailure(ErrorReporter.getInstance()::report)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each product detail screen pushes its own entry, popped again in onDestroy
        NavStack.getInstance().stack.add(NavStackEntry().apply {
            query = ""
            dateRange = DateRange().apply {
                start = -1
                end = -1
            }
        })
        viewModel.adsModel = navArgs.adsModel
        NavStack.getInstance().current()?.apply {
            origin = navArgs.sourceType
            // With bundleDeepLink "/p/1" and query "shoes" the path becomes "/p/1?$shoes"; a null
            // or empty query leaves just the deep link.
            path = bundleDeepLink + if (!navArgs.query.isNullOrEmpty()) {
                "?\$" + navArgs.query.orEmpty()
            } else ""
        }
        lifecycleScope.launchWhenCreated {
            // navArgs.sourceType must name an Ani.SourceType constant, or valueOf throws.
            viewModel.fetchProduct(
                AddToCartUseCase.Request(
                    productLink = navArgs.bundleLink,
                    adsModel = navArgs.adsModel,
                    sourceType = Ani.SourceType.valueOf(navArgs.sourceType)
                )
            )
        }
    }

    override fun onDestroy() {
        // Pairs with the push in onCreate.
        NavStack.getInstance().stack.removeLastOrNull()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Saves the selected tab before the view, and its TabLayout, go away.
        selectedTabIndex = binding.productDetailCategoryTabs.run {
            getTabAt(selectedTabPosition)?.position ?: -1
        }
        tabLayoutListener?.detach()
        tabLayoutListener = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        NavStack.getInstance().current()?.enabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycle.addObserver(ProductDetailLifecycleObserver(viewLifecycleOwner, this))

        binding.productDetailViews.run {
            // With no item animator, payload updates such as the variant validation redraw in
            // place without change animations.
            itemAnimator = null
        }

        // Swallows clicks so they don't reach the views behind the toolbar
        binding.contentToolbar.root.setOnClickListener { }
        // The play button jumps the slider back to its first item.
        binding.videoPlay.setOnClickListener { binding.sliderVP.smoothScrollToPosition(0) }
        // The listener starts with an empty list; its callback collapses the app bar.
        tabLayoutListener = ProductDetailTabListener(
            binding.productDetailViews,
            binding.productDetailCategoryTabs,
            { binding.appBar.setExpanded(false) },
            emptyList()
        )

        // Re-lays out the collapsing toolbar once window insets arrive so it fits the system bars.
        binding.appBar.doOnApplyWindowInsets { binding.toolbarLayout.requestLayout() }
        binding.sliderVP.setupSlider(videoController, sliderConfig(true), eventTracker)
        binding.badges.setupListWithDecorations(badgesAdapter, badgesLayoutManager, listOf(decoration))
        tabHelper.attachToRecyclerView(binding.sliderVP)
        binding.productDetailViews.setupListWithDecorations(adapter, productLayoutManager, productItems)

        // The product list stays hidden while loading.
        viewModel.showLoading.observe(viewLifecycleOwner) { showLoading ->
            binding.productDetailViews.isVisible = !showLoading
        }
        binding.appBar.addOnOffsetChangedListener(this)
        viewModel.contentLiveData.observe(viewLifecycleOwner) { overlay ->
            adapter.contentLiveData(overlay)
        }
        viewModel.headerLiveData.observe(viewLifecycleOwner) { overlayType ->
            adapter.headerLiveData(overlayType)
            // the header's images and videos fill the slider
            (overlayType as? productdetail.ui.HeaderUIModel)?.slider?.filterIsInstance<SliderAdapterView>()?.let {
                videoController.adapter.submitList(it)
                updateSliderCounter(0, it.size)
            }
        }
        viewModel.footerLiveData.observe(viewLifecycleOwner) { item ->
            adapter.footerLiveData(item)
        }
        viewModel.legalPermissionState.observe(viewLifecycleOwner) {
            adapter.legalPermissionState(it)
        }
        // Navigation events from the view model go straight to the nav controller.
        viewModel.navigation.observe(viewLifecycleOwner, findNavController()::navigate)
        viewModel.errorState.observe(viewLifecycleOwner, ::handleError)
        viewModel.couponState.observe(viewLifecycleOwner) { map ->
            adapter.couponState(map)
        }
        viewModel.alternateState.observe(viewLifecycleOwner) { products ->
            adapter.alternateState(products)
        }
        viewModel.advertState.observe(viewLifecycleOwner) { items ->
            adapter.advertState(items)
        }
        searchViewModel.searchEvent.observe(viewLifecycleOwner) { hint ->
            binding.contentToolbar.dummySearch.searchView.setText(hint)
        }
        // When the campaigns sheet returns a result the product reloads even if the view has gone.
        ProductDetailCampaignsSheet.setResultListener(this) {
            refreshProduct(true, true, false)
        }
        val toolbar = binding.contentToolbar
        toolbar.imgBasket.setSafeClickListener { viewModel.openBasket() }
        toolbar.imgShare.setOnClickListener(ShareClickListener(this))
        toolbar.imgBack.setSafeClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // LiveData hands a new observer its latest value, so with a login state already set this
        // reload also runs for each new view, not just on login changes.
        activityViewModel.loginState.observe(viewLifecycleOwner) {
            refreshProduct(false, true, true)
        }
        binding.contentToolbar.dummySearch.searchView.setSafeClickListener { viewModel.openSearch() }

        // Shows the stored search hint, falling back to the screen's default text when
        // SearchHint.get returns null.
        binding.contentToolbar.dummySearch.searchView.setText(
            SearchHint.get(searchHintModel?.query)
                ?: getString(R.string.search_hint_detail)
        )
    }

    companion object
}
