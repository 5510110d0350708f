/*
 * Shows the user's collected coupons: a banner, an empty state with collect buttons, a list of
 * audience-specific coupons and a tabbed pager of coupon pages. onViewCreated wires these views,
 * rebuilds the tab mediator for the new view, subscribes to the view model and then asks it to
 * load. Each UiState redraws the whole screen in observeState, and each side effect opens a
 * terms-of-use sheet. The tab provider, layout manager, impression observer and page callback are
 * single lazy instances kept across views, while the binding belongs to one view.
 */
package com.rallemex.rallemex.coupon.mycoupons

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.coupon.coupons.CouponSpecificAudienceAdapter
import app.binding.FragmentMyCouponsBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.rallemex.corev2.extension.orZero
import extensions.setClickAndDisable
import app.ui3.setupWithDecorators
import app.inject.InjectableFragment
import links.openPlayStore
import androidx.navigation.fragment.findNavController
import app.deeplink.navigateToDeepLink
import app.dispatch.ViewCallback
import navigation.showFragmentByTag
import app.navigation.directions.CouponsTermsOfUseSheetAction
import app.coupon.listeners.CouponsTabProvider
import ui.ProductImpressionObserver

class MyCouponsFragment : InjectableFragment(4) {

    /**
     * The layout manager and the page callback live as long as the fragment: when a view is
     * destroyed, ViewCallback 6 takes the layout manager and the adapters off its list and pager
     * and unregisters the callback, so that onViewCreated can set them on the next view.
     */
    private val binding: FragmentMyCouponsBinding by viewBinding(
        FragmentMyCouponsBinding::bind,
        onViewDestroyed = { ViewCallback(6, this).invoke(it) },
    )

    val viewModel: MyCouponsViewModel by viewModels()
    /**
     * The providers are lambdas, so they read the binding and viewLifecycleOwner of the current
     * view each time they are called. The empty configurator sets nothing on the tabs the mediator
     * creates. NONE skips locking; the shown code reads this only on the main thread.
     */
    private val tabPresenter: CouponsTabProvider by lazy(LazyThreadSafetyMode.NONE) {
        CouponsTabProvider(
            tabLayoutProvider = { binding.contentAppbar.tabs },
            viewPagerProvider = { binding.viewPagerCoupons },
            lifecycleOwnerProvider = { viewLifecycleOwner },
            tabConfigurator = { _, _ -> },
        )
    }

    /**
     * Built with the fragment, so it outlives views; every item event it raises goes to
     * onSpecificClickEvent.
     */
    val specificAudienceAdapter = CouponSpecificAudienceAdapter(::onSpecificClickEvent)

    /**
     * Lazy because requireContext throws before the fragment is attached; the first read happens
     * in onViewCreated.
     */
    private val linearLayoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    private val specificAudienceCouponsSource by lazy {
        ProductImpressionObserver(tabPresenter)
    }

    /**
     * One callback object for the fragment, so the instance registered on a view's pager is the
     * same one that can later be unregistered.
     */
    val pageChangeCallback: CouponViewPageScrollStateChangeCallback by lazy {
        CouponViewPageScrollStateChangeCallback(tabPresenter)
    }

    override fun getScreenName(): String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnCollectCoupon.setClickAndDisable(::onClickedBtnCollectCoupon)
        binding.insideBtnCollectCoupon.setClickAndDisable(::onClickedBtnCollectCoupon)

        with(binding.contentAppbar.specificAudienceCoupons) {
            setupWithDecorators(specificAudienceAdapter, linearLayoutManager, listOf(specificAudienceCouponsSource))
        }

        with(binding) {
            viewPagerCoupons.adapter = MyCouponsPagerAdapter(this@MyCouponsFragment)
            // Keeps up to three pages on each side of the current one alive.
            viewPagerCoupons.offscreenPageLimit = 3

            viewPagerCoupons.registerOnPageChangeCallback(pageChangeCallback)
        }

        // Recreate the tab mediator for the current view and attach it once the pager is laid out
        val tabProvider = tabPresenter
        // Runs for every new view, so each view lifecycle gets the provider as an observer.
        tabProvider.lifecycleOwnerProvider().lifecycle.addObserver(tabProvider)
        // The old mediator is tied to the previous view's tab layout and pager, so it is detached
        // before being replaced.
        tabProvider.mediator?.detach()
        tabProvider.mediator = null
        tabProvider.mediator = TabLayoutMediator(
            tabProvider.tabLayoutProvider(),
            tabProvider.viewPagerProvider(),
            tabProvider.tabConfigurator,
        )
        // The safe call means nothing is attached if the mediator was cleared before the posted
        // action runs.
        tabProvider.viewPagerProvider().post { tabProvider.mediator?.attach() }

        viewModel.uiState.observe(viewLifecycleOwner, ::observeState)
        viewModel.sideEffects.observe(viewLifecycleOwner, ::observeSideEffect)

        // Sent after both observers are registered, so the state it produces reaches observeState.
        viewModel.onIntent(ShowCouponsContract)
    }

    private fun onClickedBtnCollectCoupon(view: View) {
        findNavController().navigate(R.id.couponsFragment)
    }

    private fun onSpecificClickEvent(event: CouponSpecificAudienceAdapter.Event) {
        when (event) {
            is CouponSpecificAudienceAdapter.Event.SpecificClickEvent -> findNavController().navigateToDeepLink(event.link)
            is CouponSpecificAudienceAdapter.Event.CouponClickEvent -> {
                val coupon = event.coupon
                if (coupon != null) {
                    // A null coupon is ignored; a missing order link or campaign id is passed as
                    // an empty string.
                    openPlayStore(coupon.getOrderLink() ?: "") {
                        viewModel.onIntent(CouponInfoIntent(coupon.campaignId ?: ""))
                    }
                }
            }
            is CouponSpecificAudienceAdapter.Event.CouponInfoEvent ->
                viewModel.onIntent(CouponInfoIntent(event.coupon.campaignId ?: ""))
        }
    }

    private fun observeState(state: MyCouponsViewModel.UiState) {
        val info = state.info
        val banner = info?.getBanner()
        val imageUrl = banner?.image

        with(binding) {
            contentAppbar.couponBanner.isVisible = !imageUrl.isNullOrEmpty()
            // Falls back to a 0.91 ratio when there is no banner or no ratio.
            contentAppbar.couponBanner.aspectRatio = banner?.ratio ?: 0.91f
            contentAppbar.couponBanner.loadImage(imageUrl)
            contentAppbar.couponBanner.setOnClickListener {
                // Opens the link of the banner from this state; a null banner or link makes the
                // click do nothing.
                banner?.link?.let { link -> findNavController().navigateToDeepLink(link) }
            }

            emptyView.root.isVisible = !state.hasCoupons
            // The description is hidden when empty, while the title is always set, to an empty
            // string when info is null.
            emptyView.description.isGone = info?.getCustomerCouponNotExistsDescription().orEmpty().isEmpty()
            emptyView.title.text = info?.getCustomerCouponNotExistsTitle().orEmpty()
            emptyView.description.text = info?.getCustomerCouponNotExistsDescription().orEmpty()

            // orZero turns a null count into 0.
            val collectedCount = info?.getActiveVoucherCount().orZero
            val collectedTab = contentAppbar.tabs.getTabAt(0)
            if (collectedTab != null) {
                // A count of 3 gives "<collected label> (3) "; a count of 0 leaves the tab's
                // current text as it is.
                if (collectedCount > 0) {
                    collectedTab.setText("${getString(R.string.coupons_tab_collected)} ($collectedCount) ")
                }
                contentAppbar.tabs.requestLayout()
            }

            val specificAudience = state.specificAudience
            val coupons = specificAudience?.getCoupons() ?: emptyList()
            contentAppbar.specificAudienceTitle.text = specificAudience?.getSectionTitle() ?: ""
            contentAppbar.specificAudienceLayout.isVisible = coupons.isNotEmpty()
            specificAudienceAdapter.setItems(coupons)

            // hasCoupons switches between the empty state with its collect button and the pager
            // with its tabs and toolbar; the inside button depends only on collectCouponInfo.
            btnCollectCoupon.isVisible = !state.hasCoupons
            viewPagerCoupons.isVisible = state.hasCoupons
            contentAppbar.tabsRoot.isVisible = state.hasCoupons
            contentAppbar.collapsingToolbar.isVisible = state.hasCoupons
            insideBtnCollectCoupon.isVisible = state.collectCouponInfo != null
        }
    }

    private fun observeSideEffect(sideEffect: MyCouponsViewModel.SideEffect) {
        // A null contract becomes an empty array, so the sheet is still shown.
        val content = (sideEffect.coupon.getContract() ?: emptyList()).toTypedArray()
        showFragmentByTag(CouponsTermsOfUseSheetAction(content))
    }

}
