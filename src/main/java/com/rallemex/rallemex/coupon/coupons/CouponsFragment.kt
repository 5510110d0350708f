/*
 * Shows a vertical coupon list whose categories row hosts a horizontal strip of category chips.
 * State pushed by CouponsViewModel is drawn here, and clicks go back to it as actions. Coupons
 * load once when the fragment is created, and again on a resume where local storage has just
 * become ready. Each uiState emission does several things: it resubmits the list, refreshes the
 * chips and their selection, may reset the pagination listener and may scroll to the categories
 * row. Collecting a coupon goes through a loader dialog and then CouponCollectViewModel.
 */
package com.rallemex.rallemex.coupon.coupons

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ui.base.HiltFragmentBase
import com.rallemex.rallemex.network.model.CouponModel
import app.coupons2.CategorySelectedEvent
import app.coupon.events.CollectCoupon
import app.coupon.events.CouponCollectViewModel
import app.coupon.events.CouponCollected
import app.coupons2.ActionHandler
import app.coupons2.MyCouponsButton
import androidx.navigation.fragment.findNavController
import com.rallemex.rallemex.R
import coupons.CouponSelectEvent
import app.coupons2.CouponCategories
import app.coupons2.CouponsUiState
import app.coupons2.GenericCoupons
import app.coupons2.AdapterClickEvent
import app.coupons2.OnNavigate
import app.coupons2.UiMessage
import app.model6.CouponCategoryModel
import app.coupons2.CouponCategoryAdapter
import app.coupons2.CouponListAdapter
import app.coupons2.CouponsPaginationListener
import app.coupons2.CouponsViewModel
import app.coupons2.LoadCoupons
import app.coupons2.NavigateToLink
import app.coupons2.RecyclerSyncListener
import databinding.FragmentCouponsBinding
import tasks.CollectionUtils
import dialogs.createLoaderDialog
import app.ui3.setAdapterAndLayoutManager
import legal.CouponsPermissionObserver
import app.alerter.LegalPermissionUtils
import navigation.NavigationHelper
import app.text2.Futures
import filter.AppContainer
import viewbinding.viewBindingFragmentWithCallbacks
import productdetail.ui.LambdaDispatcher

class CouponsFragment : HiltFragmentBase(16) {

    override fun getScreenName(): String = "Vouchers Home Page"

    private val categoriesAdapter: CouponCategoryAdapter =
        CouponCategoryAdapter(::onCouponCategorySelected)

    /**
     * Gets categoriesAdapter so its categories row can show the strip. dividerDecoration later
     * casts that row's itemView to a RecyclerView.
     */
    val couponsAdapter: CouponListAdapter =
        CouponListAdapter(categoriesAdapter, ::onNavigateClick, ::onAdapterAction)

    private val categoriesLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Lazy because requireContext() needs an attached fragment. The one instance is shared by
     * rvCoupons, both scroll listeners and the scroll in observeUiState, so they all measure the
     * same list.
     */
    private val couponsLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    private val couponDecoration: CouponsPaginationListener by lazy {
        CouponsPaginationListener(this, couponsLayoutManager)
    }

    /**
     * Takes suppliers instead of values, so each scroll event reads the current categories row,
     * binding and category index. Those are only valid while the view exists.
     */
    private val dividerDecoration: RecyclerSyncListener by lazy {
        RecyclerSyncListener(
            { couponsAdapter.couponCategoriesHolder.itemView as RecyclerView },
            { binding.lytListItemCouponsCouponCategories.rvCouponCategories },
            { couponsLayoutManager },
            { viewModel.indexOfCategories() }
        )
    }

    // The first commit's destroy-view callback: both lists let go of their kept layout managers.
    private val binding: FragmentCouponsBinding by viewBindingFragmentWithCallbacks(FragmentCouponsBinding::bind, LambdaDispatcher(17))

    val viewModel: CouponsViewModel by viewModels()

    private val collectViewModel: CouponCollectViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent in onCreate, so it runs once per fragment instance and not again when only the view
        // is recreated.
        viewModel.handleAction(LoadCoupons)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val categoriesRecycler = binding.lytListItemCouponsCouponCategories.rvCouponCategories
        categoriesRecycler.setAdapterAndLayoutManager(categoriesAdapter, categoriesLayoutManager)
        // INVISIBLE hides the strip but keeps its layout space.
        categoriesRecycler.visibility = View.INVISIBLE
        (categoriesRecycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        binding.rvCoupons.setAdapterAndLayoutManager(couponsAdapter, couponsLayoutManager)
        // Both listeners watch only the coupon list. The pagination one is reset from
        // observeUiState.
        binding.rvCoupons.addOnScrollListener(couponDecoration)
        binding.rvCoupons.addOnScrollListener(dividerDecoration)

        viewModel.uiState.observe(viewLifecycleOwner, ::observeUiState)
        viewModel.navigationEvents.observe(viewLifecycleOwner, ::observeSideEffect)

        // Define the listener with the current permission state
        val legalPermissionConfirmed = LegalPermissionUtils.isLegalPermissionConfirmed()
        // legalPermissionConfirmed is a snapshot taken once, when the view is created. If it was
        // false then and later reports true, every call rebinds the rows. It keeps doing so while
        // the two differ, because the snapshot is never updated.
        val callback = { confirmed: Boolean? ->
            if (confirmed != legalPermissionConfirmed) {
                onRedirectedActivity()
            }
        }

        viewLifecycleOwner.lifecycle.addObserver(CouponsPermissionObserver(callback))

        // The same callback is reached both through the lifecycle observer and through this
        // listener, and both are scoped to the view lifecycle.
        LegalPermissionUtils.addListener(viewLifecycleOwner) { callback(LegalPermissionUtils.isLegalPermissionConfirmed()) }

        val localStorage = (CollectionUtils.component() as AppContainer).localStorage
        var wasReady = localStorage.isReady()

        viewLifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    // wasReady is updated on every resume, so only a false-to-true change reloads.
                    // For example, not ready at view creation and ready on the first resume gives
                    // one LoadCoupons; later resumes that stay ready give none.
                    val isReady = localStorage.isReady()

                    // Only trigger if ready status has changed to true
                    if (isReady && !wasReady) {
                        viewModel.handleAction(LoadCoupons)
                    }

                    wasReady = isReady
                }
            }
        )
    }

    private fun onCouponCategorySelected(category: CouponCategoryModel) {
        // Stops a running fling before the list switches to the chosen category's coupons.
        binding.rvCoupons.stopScroll()
        viewModel.handleAction(CategorySelectedEvent(category.id))
    }

    private fun onNavigateClick(link: String, errorMessage: String?) {
        viewModel.handleAction(AdapterClickEvent(OnNavigate(link, errorMessage)))
    }

    /** The list's actions: the my-coupons button opens my coupons, a coupon's collect button collects it. */
    private fun onAdapterAction(action: Any?) {
        when (action) {
            is MyCouponsButton -> findNavController().navigate(R.id.myCouponsFragment)
            is CouponSelectEvent -> onCollectClick(action.coupon)
        }
    }

    private fun onCollectClick(coupon: CouponModel) {
        // A null campaignId becomes "0". That string is both the loader's argument and the id
        // matched against CouponCollected.
        val csCampaignId = coupon.campaignId ?: "0"
        createLoaderDialog(csCampaignId) {
            // Only an explicit true continues; false or null does nothing.
            if (it == true) {
                // Once the stand-in took the coupon, its row is marked collected and the collect is tracked.
                collectViewModel.couponState.removeObservers(viewLifecycleOwner)
                collectViewModel.couponState.observe(viewLifecycleOwner) { effect ->
                    if (effect is CouponCollected && effect.campaignId == csCampaignId) ActionHandler(0, this, coupon).invoke(csCampaignId)
                }
                // The event is sent only after the observer is in place.
                collectViewModel.onCouponEvent(CollectCoupon(csCampaignId))
            }
        }
    }

    fun observeUiState(uiState: CouponsUiState) {
        // A fresh copy is submitted, so the adapter diffs against a new list instance.
        couponsAdapter.submitList(uiState.adapterItems.toMutableList())

        val categories = uiState.vouchers?.categoryList().orEmpty()
        categoriesAdapter.categories = categories
        categoriesAdapter.notifyDataSetChanged()

        val selectedPosition =
            categories.indexOfFirst { it.id == uiState.selectedCategoryId }
        // An id that is not found (-1) leaves the previous chip selected.
        if (selectedPosition != -1) categoriesAdapter.selectedIndex = selectedPosition

        // previousTotal 0 and loading true make the pagination listener start counting again from
        // an empty list.
        if (uiState.shouldResetPagination) {
            couponDecoration.let {
                it.resetState()
                it.previousTotal = 0
                it.loading = true
            }
        }

        // When a categories row exists, this submit replaces the one above. For example, items [A,
        // categories, B, C] with two category coupons become [A, categories, coupon1, coupon2], so
        // anything after the row is dropped.
        if (uiState.categoryCoupons.isNotEmpty() || uiState.selectedCategoryId != -1) {
            val coupons = uiState.categoryCoupons
            val headerIndex =
                uiState.adapterItems.indexOfFirst { it is CouponCategories }
            if (headerIndex != -1) {
                // Keep everything up to and including the categories header, then append the coupons
                val newItems = uiState.adapterItems.take(headerIndex + 1).toMutableList()
                newItems.addAll(coupons.map { GenericCoupons(it) })
                couponsAdapter.submitList(newItems)
            }
        }

        if (uiState.shouldScrollToCategories) {
            // The index comes from the view model, not from adapterItems, and -1 means no
            // categories row, so nothing scrolls.
            val indexOfCategory = viewModel.indexOfCategories()

            if (indexOfCategory != -1) {
                couponsLayoutManager.scrollToPosition(indexOfCategory)
            }
        }
    }

    private fun observeSideEffect(sideEffect: UiMessage) {
        // Any UiMessage other than NavigateToLink is ignored.
        when (sideEffect) {
            is NavigateToLink -> Futures.openLink(NavigationHelper.getCurrentEntry(this), sideEffect.link)
        }
    }

    private fun onRedirectedActivity() {
        // Rebinds every row with the "PayloadLegalPermission" payload, so binders that check
        // payloads can update in part instead of fully rebinding.
        couponsAdapter.notifyItemRangeChanged(0, couponsAdapter.itemCount, "PayloadLegalPermission")
    }
}
