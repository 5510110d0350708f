/*
 * Binds one coupon card: the item is cast to CouponModel, views come from the first binding of
 * holder, and the notice area is the second binding. Product-based coupons show the first
 * product's image and two formatted prices and hide the minimum payment. Other coupons load the
 * coupon's own image and show the minimum basket text. Clicks on the image, store name and status
 * button all go to the same listener, told apart by the codes 0, 1 and 2. The notice binder gets
 * action code 22.
 */
package app.coupons2

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.actions.DispatchAction
import app.alerter.LegalPermissionUtils
import app.binding.CouponItemBinding
import app.model6.CouponProductModel
import app.reviews.ReviewCallbackHandler
import app.text2.PriceFormatter
import app.ui.binding.MultiKindBinding
import app.ui.holder.MixedViewAdapter
import app.ui.price.ProductPriceMapper
import app.ui2.BindingViewHolder
import com.rallemex.rallemex.coupon.component.CouponStatusButton
import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.seltavel.widget.StrikeLineView
import app.collections.ListUtils

/**
 * ViewHolder that binds a [CouponModel] into a coupon card.
 * Clicks on the image, the name and the status button are forwarded to [listener].
 */
internal class CouponCardBinder(
    val listener: MixedViewAdapter,
    val holder: MultiKindBinding
) : BindingViewHolder(holder) {

    /**
     * Any item that is not a CouponModel throws ClassCastException here.
     */
    override fun bindItem(item: Any) {
        bindCoupon(item as CouponModel)
    }

    fun bindCoupon(model: CouponModel) {
        val b = holder.first as CouponItemBinding
        val priceText = b.tvProductPrice
        val oldPriceText = b.tvProductOldPrice as StrikeLineView
        val minPaymentText = b.tvCouponMinPayment
        val statusButton = b.btnCouponStatus as CouponStatusButton
        val couponImage = b.imgCouponImage
        val storeNameText = b.tvCouponStoreName as TextView

        storeNameText.setText(model.branchName ?: "")

        val valueLabel = b.tvCouponValueLabel as AppCompatTextView
        valueLabel.setText(model.discountValueText ?: "")

        val collectedStamp = b.imgCouponCollectedStamp as AppCompatImageView
        // Only an isCollected of exactly true shows the stamp; null and false both hide it.
        collectedStamp.visibility = if (model.isCollected != true) View.GONE else View.VISIBLE

        statusButton.setStatus(model)

        val infoText = b.tvCouponInfo
        infoText.setText(model.getDisplayTitle())

        // Product coupons show the first product's image and prices instead of the minimum payment.
        if (model.isProductBased()) {
            // With a null or empty productList no image call is made for a product coupon.
            val firstProduct = model.productList?.let { ListUtils.firstOrNull(it) }
            if (firstProduct != null) {
                // The with block brings LegalPermissionUtils' applyCouponImage extension into
                // scope for the image view.
                with(LegalPermissionUtils) { couponImage.applyCouponImage(firstProduct as CouponProductModel) }
            }
        } else {
            couponImage.loadUri(model.getDisplayImage())
        }

        // INVISIBLE keeps the minimum payment view's space in the layout, while the price views
        // use GONE and collapse.
        minPaymentText.visibility = if (model.isProductBased()) View.INVISIBLE else View.VISIBLE
        oldPriceText.visibility = if (model.isProductBased()) View.VISIBLE else View.GONE
        priceText.visibility = if (model.isProductBased()) View.VISIBLE else View.GONE

        val adapterRef = listener
        // The click codes let one listener tell an image click (0) from a store name click (1) on
        // the same coupon.
        couponImage.setOnClickListener(CouponItemClickListener(adapterRef, model, 0))
        storeNameText.setOnClickListener(CouponItemClickListener(adapterRef, model, 1))

        if (model.isProductBased()) {
            var priceModel: PriceViewModel? = null
            val firstProduct = model.productList?.let { ListUtils.getOrNull(0, it) }
            if (firstProduct != null) {
                priceModel = (firstProduct as CouponProductModel).productPriceValue
            }
            // Without a price model the price views stay visible and their text is cleared.
            if (priceModel != null) {
                // The struck-through old price is read with primaryPriceGetter and the current
                // price with secondaryPriceGetter, both cast to Double.
                oldPriceText.setText(
                    PriceFormatter.formatPriceLabel(priceModel) { ProductPriceMapper.primaryPriceGetter(it) as Double }
                )
                priceText.setText(
                    PriceFormatter.formatPriceLabel(priceModel) { ProductPriceMapper.secondaryPriceGetter(it) as Double }
                )
            } else {
                oldPriceText.setText("")
                priceText.setText("")
            }
        } else {
            // The minimum payment text is set only for non-product coupons, whose view was made
            // VISIBLE above.
            minPaymentText.setText(model.minBasketPriceText)
        }

        statusButton.setOnStatusClickListener(
            ReviewCallbackHandler(adapterRef, model, model, 2)
        )

        val errorContainer = holder.second
        CouponNoticeBinder.bind(
            errorContainer as MultiKindBinding,
            model.getNoticeText(),
            model.getNoticeType(),
            false,
            DispatchAction(22, adapterRef, model)
        )
    }
}
