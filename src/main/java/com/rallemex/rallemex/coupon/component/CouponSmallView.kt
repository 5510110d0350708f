/*
 * A compact coupon card that shows a coupon's discount, minimum-basket condition, date range and
 * collected stamp, and reacts to taps on its status button. Its view model belongs to the
 * enclosing fragment. While attached, the view observes that model's coupon state and listens for
 * an auth fragment result keyed by the coupon's campaign id, and both lead to collecting the
 * coupon. Detaching removes the observer and clears the key, which is rebuilt from the current
 * coupon each time. So the registered and cleared keys match only if the campaign id is the same
 * at attach and at detach.
 */
package com.rallemex.rallemex.coupon.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.findFragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.navigation.findNavController
import renvivo.AuthResult
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.network.model.Status
import com.rallemex.rallemex.network.usecases.coupon.segment.PlaceType
import com.rallemex.rallemex.ui.shared.vm.CouponViewModel
import com.rallemex.databinding.LayoutCouponSmallBinding
import app.component.ServiceComponent
import directions.AuthDirections
import links.navigateToLink
import androidx.fragment.app.viewModels
import app.text2.DateUtils
import componentmanager.ComponentManager
import navargs.ArgumentUtils
import app.local.LocalStorage
import viewcomponents.ViewComponentManager

class CouponSmallView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), ComponentManager {

    /**
     * When set, this listener takes over status handling completely, and the built-in collect,
     * auth and link logic is skipped.
     */
    private var onStatusClickListener: ((Status) -> Unit)? = null

    private var coupon: CouponModel? = null

    private var componentManager: ViewComponentManager? = null
    /**
     * Guards the lookup below so the repository is fetched at most once.
     */
    private var injected = false

    lateinit var localRepo: LocalStorage

    init {
        // Resolve the local repository from the view's generated component
        if (!isInEditMode && !injected) {
            injected = true
            localRepo = (generatedComponent() as ServiceComponent).singleton.localStorage()
        }
    }

    /**
     * Values that are not an AuthResult are ignored.
     */
    private val couponObserver = Observer<Any?> { (it as? AuthResult)?.let(::onCouponStateChanged) }

    /**
     * Lazy because findFragment only works once the view sits in a fragment's hierarchy; it is
     * first read in onAttachedToWindow.
     */
    private val vm: CouponViewModel by lazy {
        val viewModel: CouponViewModel by findFragment<Fragment>().viewModels()
        viewModel
    }

    private val bindings = LayoutCouponSmallBinding.inflate(LayoutInflater.from(context), this).apply {
        // A null status from the button is dropped.
        btnStatus.setOnStatusClickListener { status -> status?.let(::handleStatusClick) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return

        vm.placeType = getPlaceType()
        // Throws if no lifecycle owner is set on the view tree.
        vm.couponState.observe(findViewTreeLifecycleOwner()!!, couponObserver)

        // runCatching swallows the failure when no hosting fragment is found, so the auth result
        // listener is simply not registered.
        runCatching {
            findFragment<Fragment>().setFragmentResultListener(
                "Result.Auth" + "COUPON_ID${coupon?.campaignId}"
            ) { _, _ ->
                handleStatusClick(Status.COLLECT)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) vm.couponState.removeObserver(couponObserver)
        runCatching {
            findFragment<Fragment>().clearFragmentResultListener("Result.Auth" + "COUPON_ID${coupon?.campaignId}")
        }
    }

    fun setCoupon(item: CouponModel) {
        this.coupon = item

        val dateFormat =
            "${item.startDate?.let(DateUtils::reformatDate)} - ${item.endDate?.let(DateUtils::reformatDate)}"

        bindings.btnStatus.setStatus(item)
        // The stamp shows only when isCollected is exactly true; false and null both hide it.
        bindings.imgCouponCollectedStamp.isGone = item.isCollected != true
        bindings.specificAudienceText.text = item.specificAudienceTargetText.orEmpty()
        // A null or empty discount text clears the field, so a recycled view does not keep the
        // previous coupon's value.
        if (!item.discountValueText.isNullOrEmpty()) {
            bindings.tvCouponDiscount.text = item.discountValueText.orEmpty()
        } else bindings.tvCouponDiscount.text = ""

        // The condition line is hidden when there is no minimum-basket text.
        bindings.tvCouponCondition.isVisible = !item.minBasketPriceText.isNullOrEmpty()
        bindings.tvCouponCondition.text = item.minBasketPriceText.orEmpty()
        bindings.tvCouponDate.text = dateFormat
    }

    fun setOnStatusClickListener(listener: (Status) -> Unit) {
        onStatusClickListener = listener
    }

    private fun handleStatusClick(status: Status) {
        // A custom listener ends handling here and its result is returned.
        onStatusClickListener?.let {
            return it.invoke(status)
        }

        when (status) {
            Status.COLLECT -> {
                // When the local repository is not ready, the user is sent to auth with the
                // campaign id. The auth fragment result registered on attach then calls this
                // method again with COLLECT.
                if (!localRepo.isReady()) {
                    this.findNavController().navigate(
                        AuthDirections.actionToAuth(
                            arguments = ArgumentUtils.singleArgument("COUPON_ID", coupon?.campaignId)
                        )
                    )
                    return
                }

                coupon?.let { vm.collectCoupon(it) }
            }

            // An already collected coupon needs no action.
            Status.COLLECTED -> {
            }

            Status.ORDER -> {
                this.findNavController().navigateToLink(coupon?.getActionLink())
            }
        }
    }

    private fun onCouponStateChanged(it: AuthResult) {
        // Only a logged-in state triggers collection, and only when a coupon has been set.
        if (it.isLogged) coupon?.let { vm.collectCoupon(it) }
    }

    /**
     * Maps the current navigation destination to where the coupon is shown; any other destination
     * gives null.
     */
    private fun getPlaceType() = when (findNavController().currentDestination?.id) {
        R.id.myCouponsFragment -> PlaceType.ACCOUNT
        R.id.couponsFragment -> PlaceType.HOME
        R.id.productListFragment -> PlaceType.SELLER
        R.id.productDetailFragment -> PlaceType.PRODUCT_DETAIL
        else -> null
    }

    /**
     * The component manager is created on first use and reused, so later calls return the same
     * generated component.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this)
        }
        return componentManager!!.generatedComponent()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
