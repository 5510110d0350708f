package order.thanks

import androidx.core.view.isVisible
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
        image.setImageUrl(model.orderItemAnalytic?.picturePath)

        // Holders are reused, so every text field is set on each bind to avoid showing a previous
        // order's values.
        infoText.text = String.format("%s %s", getContext().getString(R.string.order_number), model.orderItemAnalytic?.orderProductId?.toString())

        minPaymentText.text = model.orderItemAnalytic?.productPrice?.let { PriceFormatter.formatSalePrice(it) }
        oldPriceText.text = model.receiverName
        priceText.text = model.receiverAddress
        storeNameText.text = model.orderItemAnalytic?.name ?: ""

        valueLabel.setOnClickListener(ClickHandler(5, adapter, model))

        // Visibility is set first and then read back, so the item list always matches it.
        collectedStamp.let { item ->
            statusButton.isVisible = model.extraProducts.isNotEmpty()
            if (statusButton.isVisible) {
                // Item ids come from productName.hashCode(), so two extra products with the same
                // name share an id.
                val extraProducts = model.extraProducts.map { extraProduct -> Item(extraProduct.productName.hashCode(), extraProduct.imageUrl, extraProduct.itemCount) }
                item.setItems(extraProducts)
            } else {
                // Clearing the list keeps a reused holder from showing the previous order's extra
                // products.
                item.setItems(emptyList())
            }
        }
    }
}
