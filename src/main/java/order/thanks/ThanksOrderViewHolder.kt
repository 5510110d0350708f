/*
 * Fills a reused coupon-style card with a thanks-page order: image, order number, formatted price,
 * receiver name and address, product name, a clickable label and an optional list of extra
 * products. Fields are used under coupon names; for example, the receiver address goes into
 * tvProductPrice.
 */
package order.thanks

import android.widget.TextView
import androidx.core.view.isVisible
import com.base.widget.AdditionalProductView
import app.additionalproduct.Item
import app.binding.CouponItemBinding
import app.home.adapters.ClickHandler
import app.model6.ThanksOrderItem
import app.text2.PriceFormatter
import app.ui2.BindingViewHolder
import com.rallemex.rallemex.R

class ThanksOrderViewHolder(
        val adapter: ThanksOrderAdapter,
        val binding: CouponItemBinding
) : BindingViewHolder(binding) {

    override fun bindItem(item: Any) {
        bindOrder(item as ThanksOrderItem)
    }

    fun bindOrder(model: ThanksOrderItem) = with(binding) {
        imgCouponImage.loadImage(model.orderItemAnalytic?.picturePath)

        // If orderItemAnalytic or its id is null, the second argument is null and String.format
        // writes the word null after the label.
        tvCouponInfo.text = String.format("%s %s", root.context.getString(R.string.order_number), model.orderItemAnalytic?.orderProductId?.toString())

        // A missing price gives null text, which leaves the view empty.
        tvCouponMinPayment.text = model.orderItemAnalytic?.productPrice?.let { PriceFormatter.formatSalePrice(it) }
        tvProductOldPrice.text = model.receiverName
        tvProductPrice.text = model.receiverAddress
        (tvCouponStoreName as TextView).text = model.orderItemAnalytic?.name ?: ""

        tvCouponValueLabel.setOnClickListener(ClickHandler(5, adapter, model))

        (imgCouponCollectedStamp as AdditionalProductView).let { item ->
            btnCouponStatus.isVisible = model.extraProducts.isNotEmpty()
            // Checks the visibility that was just set. The list is cleared when there are no
            // extras, because recycled holders would otherwise keep a previous order's products.
            if (btnCouponStatus.isVisible) {
                // Item ids come from name.hashCode(), so two extra products with the same
                // name share an id.
                val extraProducts = model.extraProducts.map { extraProduct -> Item(extraProduct.name.hashCode(), extraProduct.image, extraProduct.quantity) }
                item.setItems(extraProducts)
            } else {
                item.setItems(emptyList())
            }
        }
    }
}
