/*
 * Binds one horizontally scrolling section of the product detail page: coupons, other sellers or
 * payment info, chosen by viewType. Three lazy slots hold the adapter, the layout manager and the
 * item decoration. Which slot holds which object depends on viewType, and the bind and state
 * methods cast each slot to match, so the slot setup and those casts must be changed together.
 * Because the values are lazy and kept by the holder, rebinding reuses the same adapter and layout
 * manager, which lets saveViewState and restoreViewState work on the layout manager already
 * attached to the list.
 */
package app.productdetail

import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.R
import app.adapter.Coupons
import app.adapter.OtherSellers
import app.adapter.PaymentOptions
import app.binding.ProductWidgetRecyclerBinding
import app.ui2.BindingViewHolder
import app.coupon.CouponSmallAdapter
import app.factory.ComponentFactory
import app.ui3.setupWithDecorators

/**
 * Horizontal list section of the product detail page. [viewType] selects the content:
 * 0 shows coupons, 1 shows other sellers, anything else shows payment info.
 */
class DetailSectionHolder constructor(
    val binding: ProductWidgetRecyclerBinding,
    private val viewType: Int
) : BindingViewHolder(binding) {
    // Holds the coupon adapter for coupons, the layout manager otherwise
    private val primaryLazy : kotlin.Lazy<Any?>

    // Holds the layout manager for coupons, the section adapter otherwise
    private val secondaryLazy: kotlin.Lazy<Any?> = when (viewType) {
        // This slot is cast to OtherSellerAdapter for viewType 1, to PaymentOptionAdapter for 2,
        // and to LinearLayoutManager for 0.
        1 -> lazy(ComponentFactory(8))
        2 -> lazy(ComponentFactory(9))
        else -> lazy(O(this, 0))
    }

    /**
     * This is the single decorator passed to setupWithDecorators by every bind method, cast to
     * RecyclerView.ItemDecoration there.
     */
    private val settingsLazy = when (viewType) {
        1 -> lazy(O(this, 1))
        2 -> lazy(O(this, 1))
        else -> lazy(O(this, 1))
    }

    init {
        // Assigned in init after secondaryLazy and settingsLazy are created; it is cast to
        // LinearLayoutManager for viewTypes 1 and 2, and to CouponSmallAdapter for 0.
        primaryLazy = when (viewType) {
            1 -> lazy(O(this, 0))
            2 -> lazy(O(this, 0))
            else -> lazy(ComponentFactory(6))
        }
    }

    /**
     * Only the first payload is read; if it is missing or not the section's expected type, nothing
     * is rebound.
     */
    override fun onPartialBind(payloads: List<Any>) {
        when (viewType) {
            0 -> {
                val firstFromPayload = payloads.firstOrNull()
                if (firstFromPayload is Coupons) {
                    bindCoupons(firstFromPayload)
                }
            }
            1 -> {
                val firstFromPayload = payloads.firstOrNull()
                if (firstFromPayload is OtherSellers) {
                    bindOtherSellers(firstFromPayload)
                }
            }
            else -> {
                val firstFromPayload = payloads.firstOrNull()
                if (firstFromPayload is PaymentOptions) {
                    bindPaymentInfo(firstFromPayload)
                }
            }
        }
    }

    /**
     * This must target the layout manager passed to setupWithDecorators, which is why viewType 0
     * reads secondaryLazy while the other types read primaryLazy.
     */
    override fun restoreViewState(parcelable: Parcelable) {
        when (viewType) {
            0 -> (secondaryLazy.value as LinearLayoutManager).onRestoreInstanceState(parcelable)
            1 -> (primaryLazy.value as LinearLayoutManager).onRestoreInstanceState(parcelable)
            else -> (primaryLazy.value as LinearLayoutManager).onRestoreInstanceState(parcelable)
        }
    }

    /**
     * A full bind casts the item to the section's model, so an item of another type throws
     * ClassCastException.
     */
    override fun bindItem(item: Any) {
        when (viewType) {
            0 -> bindCoupons(item as Coupons)
            1 -> bindOtherSellers(item as OtherSellers)
            else -> bindPaymentInfo(item as PaymentOptions)
        }
    }

    override fun saveViewState(): Parcelable? {
        return when (viewType) {
            0 -> (secondaryLazy.value as LinearLayoutManager).onSaveInstanceState()
            1 -> (primaryLazy.value as LinearLayoutManager).onSaveInstanceState()
            else -> (primaryLazy.value as LinearLayoutManager).onSaveInstanceState()
        }
    }

    fun bindCoupons(coupons: Coupons) {
        // Turning off clipping on the root and the list lets items and their decorations draw
        // outside these views' bounds and into their padding.
        binding.root.clipChildren = false
        binding.root.clipToPadding = false
        binding.recyclerView.apply {
            clipChildren = false
            clipToPadding = false
        }
        binding.titleView.setText(R.string.coupons_coupons)
        val adapter = primaryLazy.value as CouponSmallAdapter
        // Here the items are set before the adapter is attached, whereas the other two sections
        // attach first and set items afterwards.
        adapter.setItems(coupons.coupons)
        binding.recyclerView.setupWithDecorators(
            adapter, secondaryLazy.value as LinearLayoutManager,
            listOf(settingsLazy.value as RecyclerView.ItemDecoration)
        )
    }

    fun bindOtherSellers(other: OtherSellers) {
        binding.root.clipChildren = false
        binding.root.clipToPadding = false
        binding.recyclerView.apply {
            clipChildren = false
            clipToPadding = false
        }
        // For example, viewType 1 shows this title with the seller adapter from secondaryLazy and
        // the layout manager from primaryLazy.
        binding.titleView.setText(R.string.buy_box_other_sellers_of_the_product)
        val adapter = secondaryLazy.value as OtherSellerAdapter
        binding.recyclerView.setupWithDecorators(
            adapter, primaryLazy.value as LinearLayoutManager,
            listOf(settingsLazy.value as RecyclerView.ItemDecoration)
        )
        adapter.setItems(other.sellers)
    }

    fun bindPaymentInfo(payment: PaymentOptions) {
        binding.root.clipChildren = false
        binding.root.clipToPadding = false
        binding.recyclerView.apply {
            clipChildren = false
            clipToPadding = false
        }
        binding.titleView.setText(R.string.payment_info)
        val adapter = secondaryLazy.value as PaymentOptionAdapter
        binding.recyclerView.setupWithDecorators(
            adapter, primaryLazy.value as LinearLayoutManager,
            listOf(settingsLazy.value as RecyclerView.ItemDecoration)
        )
        adapter.setItems(payment.images)
    }
}
