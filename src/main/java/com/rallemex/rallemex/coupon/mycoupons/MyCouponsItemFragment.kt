/*
 * Shows one coupon section as a list inside a parent screen, and shares the parent's view model
 * with sibling pages. Each resume asks that view model to fetch the section. The observed UI state
 * fills the adapter and toggles an empty banner, but only for states of this section. Row events
 * either fetch a coupon contract or follow a deep link. The legal permission flag is checked again
 * on each view resume and on each permission callback.
 */
package com.rallemex.rallemex.coupon.mycoupons

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerter.LegalPermissionUtils
import app.alerter.ResumeObserver
import app.binding.FragmentMyCouponsItemBinding
import viewbinding.viewBindingFragmentWithCallbacks
import app.coupon.InformationButtonClicked
import app.coupon.MyCouponsAdapter
import app.coupon.NavigateEvent
import app.coupon.NoActionEvent
import app.deeplink.navigateToDeepLink
import app.coupon.listeners.FetchCouponContract
import app.coupon.listeners.FetchCouponsBySection
import app.functions.PropertyBinding
import app.inject.InjectableFragment
import app.reviews.FunctionObserver
import app.ui3.setAdapterAndLayoutManager
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.CouponsSections
import app.inject.UiCallbacks

class MyCouponsItemFragment : InjectableFragment(5) {

    override fun getScreenName(): String? = null

    private val binding by viewBindingFragmentWithCallbacks(FragmentMyCouponsItemBinding::bind, UiCallbacks(8))

    /**
     * Scoped to the parent fragment, so item pages under the same parent share one instance and
     * its uiState.
     */
    private val viewModel by viewModels<MyCouponsViewModel>(ownerProducer = { requireParentFragment() })

    private val couponsSections by lazy {
        // Reads the section from the arguments on first use; a missing or mismatched entry fails
        // the cast.
        requireArguments().getSerializable("couponsSections") as CouponsSections
    }

    /**
     * Built with the fragment, before any view exists; the lambda delays reading
     * viewLifecycleOwner until the adapter asks for it.
     */
    val adapter = MyCouponsAdapter({ viewLifecycleOwner }) {
        when (it) {
            is InformationButtonClicked -> viewModel.onEvent(FetchCouponContract(it.couponId))
            is NavigateEvent -> findNavController().navigateToDeepLink(it.link)
            is NoActionEvent -> {}
        }
    }
    private val layoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so returning to this page reloads its section.
        viewModel.onEvent(FetchCouponsBySection(couponsSections))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleString(getString(R.string.coupons_mycoupon))
        binding.rvCoupons.itemAnimator = null
        binding.rvCoupons.setAdapterAndLayoutManager(adapter, layoutManager)

        val listener = PropertyBinding(1, LegalPermissionUtils.isLegalPermissionConfirmed(), this)
        // Each check hands the current state to the binding, which refreshes the rows on a flip.
        val onPermissionChecked = { listener.setValue(this, this::adapter, LegalPermissionUtils.isLegalPermissionConfirmed()) }
        viewLifecycleOwner.lifecycle.addObserver(ResumeObserver(onPermissionChecked))
        LegalPermissionUtils.addListener(viewLifecycleOwner, onPermissionChecked)
        viewModel.uiState.observe(viewLifecycleOwner, FunctionObserver(3) { state ->
            val it = state as MyCouponsViewModel.UiState
            // Only react to states that belong to this fragment's section
            if (it.sections != couponsSections)
                return@FunctionObserver Unit
            adapter.submitItems(it.items)
            val emptyView = it.emptyView
            // The banner hides when the state has no empty view; its earlier message text stays in
            // place.
            binding.topEmptyView.root.isVisible = emptyView != null
            if (emptyView != null) {
                binding.topEmptyView.content.text = emptyView.message
            }
        })
    }

    companion object
}
