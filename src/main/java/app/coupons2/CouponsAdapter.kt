/*
 * Binds coupon models from a fixed list into RecyclerView rows, all inflated from one generic
 * coupon layout. A full bind fills store name, discount label, title, image, collected stamp and
 * status button, shows either product prices or a minimum basket text, and attaches click
 * handlers. Binds with payloads refresh only the status and stamp or only the image, so a changed
 * coupon is updated without rebinding the whole row. Positions index straight into genericCoupons,
 * so that list and the item count must stay in step.
 */
package app.coupons2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.alerter.LegalPermissionUtils
import app.binding.CouponItemBinding
import app.model6.CouponProductModel
import app.reviews.ReportActionHandler
import app.text2.PriceFormatter
import app.ui.price.ProductPriceMapper
import com.rallemex.rallemex.R
import com.rallemex.rallemex.coupon.component.CouponStatusButton
import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.corev2.widget.NetworkImageView
import com.seltavel.widget.StrikeLineView
import app.collections.ListUtils

/**
 * Adapter for the generic coupon items of the coupons screen.
 */
class CouponsAdapter(
    val genericCoupons: List<CouponModel>,
    val couponClickListener: (Any?) -> Any?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every row uses the same layout and holder type whatever the viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: CouponItemBinding =
            CouponItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.list_item_coupons_generic_coupon, parent, false))
        return CouponViewHolder2(this, binding)
    }

    /**
     * Payloads are matched by string equality; payloads matching neither string are ignored.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val binding: CouponItemBinding = (holder as CouponViewHolder2).binding

        // An empty payload list goes to the base method, which runs the two-argument full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        for (payload in payloads) {
            // Refreshes collect state only: the status button and the stamp, which shows only when
            // isCollected is true and is hidden for false or null.
            if (payload == "Payload.Coupon") {
                val coupon = genericCoupons[position]
                val statusButton = binding.btnCouponStatus as CouponStatusButton
                statusButton.setStatus(coupon)
                val stamp = binding.imgCouponCollectedStamp as AppCompatImageView
                stamp.setVisibility(if (coupon.isCollected != true) View.GONE else View.VISIBLE)
            } else if (payload == "PayloadLegalPermission") {
                val coupon = genericCoupons[position]
                if (coupon.isProductBased()) {
                    val product = coupon.productList?.let { ListUtils.firstOrNull(it) as CouponProductModel? }
                    // A product-based coupon with no products leaves the image as it was.
                    if (product != null) {
                        val couponImage: NetworkImageView = binding.imgCouponImage
                        with(LegalPermissionUtils) { couponImage.applyCouponImage(product) }
                    }
                } else {
                    val couponImage: NetworkImageView = binding.imgCouponImage
                    couponImage.loadUri(coupon.getDisplayImage())
                }
            }
        }
    }

    /**
     * Full bind for a recycled or new row, driven by whether the coupon is product-based.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model: CouponViewHolder2 = (holder as CouponViewHolder2)
        val coupon: CouponModel = genericCoupons[position]
        val binding: CouponItemBinding = model.binding
        val adapter = model.adapter
        val storeNameText = binding.tvCouponStoreName as TextView
        val priceText: TextView = binding.tvProductPrice
        val oldPriceText = binding.tvProductOldPrice as StrikeLineView
        val minPaymentText: TextView = binding.tvCouponMinPayment
        val statusButton = binding.btnCouponStatus as CouponStatusButton
        val couponImage: NetworkImageView = binding.imgCouponImage
        storeNameText.setText(coupon.branchName ?: "")
        val valueLabel = binding.tvCouponValueLabel as AppCompatTextView
        valueLabel.setText(coupon.discountValueText ?: "")
        val collectedStamp = binding.imgCouponCollectedStamp as AppCompatImageView
        // isCollected is nullable; null counts as not collected.
        collectedStamp.setVisibility(if (coupon.isCollected != true) View.GONE else View.VISIBLE)
        statusButton.setStatus(coupon)
        binding.tvCouponInfo.setText(coupon.getDisplayTitle())
        if (coupon.isProductBased()) {
            val product = coupon.productList?.let { ListUtils.firstOrNull(it) as CouponProductModel? }
            if (product != null) {
                with(LegalPermissionUtils) { couponImage.applyCouponImage(product) }
            }
        } else {
            couponImage.loadUri(coupon.getDisplayImage())
        }
        // The min-payment text keeps its space while prices are shown.
        minPaymentText.setVisibility(if (coupon.isProductBased()) View.INVISIBLE else View.VISIBLE)
        // Product-based coupons show old and new price; others hide them with GONE, so they take
        // no space.
        oldPriceText.setVisibility(if (coupon.isProductBased()) View.VISIBLE else View.GONE)
        priceText.setVisibility(if (coupon.isProductBased()) View.VISIBLE else View.GONE)
        // Image and store name get separate listeners, told apart by the last argument.
        couponImage.setOnClickListener(CouponClickListener(model, coupon, 0))
        storeNameText.setOnClickListener(CouponClickListener(model, coupon, 1))
        if (coupon.isProductBased()) {
            // Same first-product lookup as for the image, done through a different helper.
            val product = coupon.productList?.let { ListUtils.getOrNull(0, it) as CouponProductModel? }
            if (product != null) {
                val priceModel = product.productPriceValue
                if (priceModel != null) {
                    // The old price uses the primary getter and the current price the secondary
                    // one, both formatted from the same price model; without a price model both
                    // texts keep their previous values.
                    oldPriceText.setText(PriceFormatter.formatPriceLabel(priceModel) { ProductPriceMapper.primaryPriceGetter(it) as Double })
                    priceText.setText(PriceFormatter.formatPriceLabel(priceModel) { ProductPriceMapper.secondaryPriceGetter(it) as Double })
                }
            }
        } else {
            // Only non-product coupons set the minimum basket text, which is the only case where
            // it is visible.
            minPaymentText.setText(coupon.minBasketPriceText)
        }
        statusButton.setOnStatusClickListener(ReportActionHandler(adapter, coupon, model, coupon, 2))
    }

    /**
     * Counts genericCoupons, the same list positions index into.
     */
    override fun getItemCount(): Int = genericCoupons.size
}
