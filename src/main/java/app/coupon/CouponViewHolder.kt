package app.coupon

import app.actions.DispatchAction
import app.ui2.BindingViewHolder
import com.rallemex.rallemex.databinding.ListItemCouponsGenericCouponFullWidthBinding
import com.rallemex.rallemex.network.model.CouponModel

/**
 * A full-width coupon row of CouponListAdapter. Its information button sends the coupon's
 * InformationButtonClicked to the adapter's clickListener (DispatchAction 17).
 */
class CouponViewHolder(
    val adapter: CouponListAdapter,
    val binding: ListItemCouponsGenericCouponFullWidthBinding,
) : BindingViewHolder(binding) {

    override fun bindItem(item: Any) {
        val coupon = item as CouponModel
        binding.tvCouponStoreName.text = coupon.branchName.orEmpty()
        binding.tvCouponInfo.text = coupon.getDisplayTitle()
        binding.tvCouponMinPayment.text = coupon.minBasketPriceText.orEmpty()
        binding.tvCouponValueLabel.text = coupon.discountValueText.orEmpty()
        bindImage(coupon)
        // Set again on every bind so a recycled row sends the coupon it shows now.
        binding.btnCouponInformation.setOnClickListener { DispatchAction(17, adapter, coupon).invoke() }
    }

    /** Loads the coupon's image through the adapter's imageLoader (again after a legal-permission change). */
    fun bindImage(item: CouponModel) {
        adapter.imageLoader.loadImage(binding.imgCouponImage, item)
    }
}
