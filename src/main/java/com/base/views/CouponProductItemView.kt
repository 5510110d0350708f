/*
 * A vertical, horizontally centred product tile for a coupon. It inflates its own layout, keeps
 * the image and the two price views it requires, and fills them from a CouponProductModel in bind.
 * The constructor throws a NullPointerException naming the first missing view id, checking the
 * image, then the old price, then the price.
 */
package com.base.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.binding.MultiViewHolder
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.NetworkImageView
import com.seltavel.widget.StrikeLineView
import app.text2.PriceFormatter
import app.helper.ViewFinder
import app.address.ClickDelegate
import app.model6.CouponProductModel
import app.alerter.LegalPermissionUtils
import com.rallemex.rallemex.network.model.order.PriceViewModel

class CouponProductItemView(context: Context, attributeSet: AttributeSet?) : LinearLayoutCompat(context, attributeSet, 0) {
    val binding: MultiViewHolder

    init {
        LayoutInflater.from(context).inflate(R.layout.coupon_item_view, this)
        val root = this
        val field_imgCouponProductImage = ViewFinder.findChildViewById(R.id.imgCouponProductImage, root) as NetworkImageView?
        if (field_imgCouponProductImage != null) {
            val field_tvCouponProductOldPrice = ViewFinder.findChildViewById(R.id.tvCouponProductOldPrice, root) as StrikeLineView?
            if (field_tvCouponProductOldPrice != null) {
                val field_tvCouponProductPrice = ViewFinder.findChildViewById(R.id.tvCouponProductPrice, root) as TextView?
                if (field_tvCouponProductPrice != null) {
                    // The three views are stored in this order and cast back to their concrete
                    // types in bind, so the order must match those casts.
                    binding = MultiViewHolder(root, field_imgCouponProductImage, field_tvCouponProductOldPrice, field_tvCouponProductPrice, 6)
                    orientation = VERTICAL
                    gravity = Gravity.CENTER_HORIZONTAL
                } else throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.tvCouponProductPrice)}")
            } else throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.tvCouponProductOldPrice)}")
        } else throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.imgCouponProductImage)}")
    }

    fun bind(couponProductModel: CouponProductModel?, callback: (() -> Any?)?) {
        // A null model makes the tile INVISIBLE, which keeps its space in the layout, unlike GONE.
        if (couponProductModel != null) {
            with(LegalPermissionUtils) { (binding.firstView as NetworkImageView).applyCouponImage(couponProductModel) }
            (binding.firstView as NetworkImageView).setOnClickListener(ClickDelegate(2, callback))
            // Without a price value, both price texts keep whatever they showed before, while the
            // image and the click listener are still updated.
            couponProductModel.productPriceValue?.also {
                (binding.secondView as StrikeLineView).text = PriceFormatter.formatPriceLabel(it, PriceViewModel::effectiveOldPrice)
                (binding.thirdView as TextView).text = PriceFormatter.formatPriceLabel(it, PriceViewModel::effectivePrice)
            }
            visibility = View.VISIBLE
        } else visibility = View.INVISIBLE
    }

    companion object {
        /** Read by ClickDelegate's coupon product branch before it runs the click's action. */
        const val DEFAULT_VALUE = 0
    }
}
