/*
 * Binds one SellerCoupon item into a SellerCouponBinding and routes its taps. bindItem fills the
 * shared text fields, the status button and the seller logo. It then uses isProductBased to choose
 * between a single product image with name and prices, and three product slots. Taps on the seller
 * name, the seller logo and the product image go to copyCoupon, which forwards to the adapter's
 * onCodeAction. The adapter's payload path later updates only the status button or the images on
 * this same binding.
 */
package app.coupons2

import android.view.View
import app.alerter.LegalPermissionUtils
import app.binding.SellerCouponBinding
import app.dispatch.CallbackDispatcher
import app.text2.PriceFormatter
import app.ui2.BindingViewHolder
import app.ui3.setDebouncedClick
import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.network.model.CouponsCouponType
import com.rallemex.rallemex.network.model.order.PriceViewModel

class CouponViewHolder(
    val adapter: CouponListAdapter,
    val binding: SellerCouponBinding,
) : BindingViewHolder(binding) {

    /**
     * Holders are recycled, so every field and listener is set again on each bind rather than
     * once.
     */
    override fun bindItem(item: Any) {
        val data = item as SellerCoupon
        val couponItem = data.coupon

        binding.tvSellerName.text = couponItem.branchName
        binding.tvCouponCategory.text = couponItem.categoryName
        binding.tvCouponInfo.text = couponItem.getDisplayTitle()
        binding.tvCouponAmount.text = couponItem.discountValueText
        binding.btnCouponStatus.setStatus(couponItem)
        binding.imgSellerImage.loadUri(couponItem.logo)

        val isCategoryCoupon = couponItem.couponType == CouponsCouponType.Category
        binding.tvCouponCategory.visibility = if (isCategoryCoupon) View.VISIBLE else View.GONE
        // isProductBased picks between the single-product views and the product list row, so only
        // one group is visible.
        binding.tvCouponInfo.visibility = if (couponItem.isProductBased()) View.GONE else View.VISIBLE
        binding.lnrLytProducts.visibility = if (couponItem.isProductBased()) View.GONE else View.VISIBLE
        binding.imgProductImage.visibility = if (couponItem.isProductBased()) View.VISIBLE else View.GONE
        binding.tvProductName.visibility = if (couponItem.isProductBased()) View.VISIBLE else View.GONE
        binding.tvProductOldPrice.visibility = if (couponItem.isProductBased()) View.VISIBLE else View.GONE
        binding.tvProductPrice.visibility = if (couponItem.isProductBased()) View.VISIBLE else View.GONE
        binding.tvSellerName.setDebouncedClick { copyCoupon(couponItem); }
        binding.imgSellerImage.setDebouncedClick { copyCoupon(couponItem); }

        if (couponItem.isProductBased()) {
            val product = couponItem.productList?.getOrNull(0)
            if (product != null) {
                with(LegalPermissionUtils) { binding.imgProductImage.applyCouponImage(product) }
            }
            // This overrides the visibility set above: a product-based coupon with a null or empty
            // productList hides the image.
            binding.imgProductImage.visibility = if (product != null) View.VISIBLE else View.GONE
            binding.imgProductImage.setDebouncedClick { copyCoupon(couponItem); }
            binding.tvProductName.text = product?.productNameValue
            // Both prices are cleared first, so a recycled view does not keep another coupon's
            // prices when this product has no productPriceValue.
            binding.tvProductOldPrice.text = ""
            binding.tvProductPrice.text = ""
            product?.productPriceValue?.let { price ->
                binding.tvProductOldPrice.text = PriceFormatter.formatPriceLabel(price, PriceViewModel::effectiveOldPrice)
                binding.tvProductPrice.text = PriceFormatter.formatPriceLabel(price, PriceViewModel::effectivePrice)
            }
        } else {
            // getOrNull yields null for slots beyond the list's size, so a coupon with fewer than
            // three products passes null to the remaining slots.
            binding.couponProduct0.bind(
                couponItem.productList?.getOrNull(0),
                CouponDispatchTask(this, couponItem, 3),
            )
            binding.couponProduct1.bind(
                couponItem.productList?.getOrNull(1),
                CouponDispatchTask(this, couponItem, 4),
            )
            binding.couponProduct2.bind(
                couponItem.productList?.getOrNull(2),
                CouponDispatchTask(this, couponItem, 5),
            )
        }
        CallbackDispatcher(adapter, couponItem, this, 26).let { d -> binding.btnCouponStatus.setOnStatusClickListener { d(it) } }
    }

    fun copyCoupon(sellerCoupon: CouponModel) {
        // A null couponCode becomes an empty string and a null campaignId becomes "0", so the
        // callback always receives two non-null strings.
        adapter.onCodeAction.invoke(sellerCoupon.couponCode.orEmpty(), sellerCoupon.campaignId ?: "0")
    }
}
