/*
 * Binds one additional product card and lets the user change its count, which is stored in the
 * model's initialQuantity. Add, plus and minus all go through setCount. setCount clamps the value,
 * refreshes the buttons, re-filters the cart item through the adapter's model and calls the
 * adapter's onChanged. Tapping the card itself opens the product sheet instead.
 */
package app.checkout.additionalproducts

import androidx.core.view.isVisible
import androidx.navigation.Navigation
import app.navigation.directions.AdditionalProductSheetAction
import com.rallemex.corev2.widget.NetworkImageView
import android.widget.TextView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.AdditionalProductModel
import app.ui3.setClickAndDisable
import app.text2.PriceFormatter
import app.ui2.BindingViewHolder
import app.binding.ProductCardBinding

class AdditionalProductViewHolder(val adapter: AdditionalProductAdapter, val binding: ProductCardBinding) : BindingViewHolder(binding) {
    override fun bindItem(item: Any) {
        bindProduct(item as AdditionalProductModel)
    }

    fun bindProduct(data: AdditionalProductModel) = binding.run {
        updateButtons(data)
        (imageView as NetworkImageView).loadImage(data.image)
        (detailView as TextView).text = PriceFormatter.formatSalePrice(data.price)
        subtitleView.text = data.name
        // The add button and the trailing plus share increment, so the limit check applies to
        // both.
        actionView.setClickAndDisable { increment(data) }
        trailingView.setClickAndDisable { increment(data) }
        leadingView.setClickAndDisable {
            // A decrement from 0 asks for -1. setCount clamps that to 0, which switches the card
            // back to its add button.
            setCount(data, data.initialQuantity - 1)
        }
        cardView.setClickAndDisable {
            Navigation.findNavController(it).navigate(AdditionalProductSheetAction(data))
        }
    }

    // Past the limit a warning is shown and the count stays as it is.
    fun increment(data: AdditionalProductModel) {
        setCount(data,
                if (data.initialQuantity + 1 > adapter.maxCount.value.toDouble().toInt())
                    viewContext.getString(R.string.additional_products_limit_warning,
                        adapter.maxCount.value.toDouble().toInt()).let(adapter.onLimitWarning).let {
                        data.initialQuantity
                    } else data.initialQuantity + 1)
    }

    fun setCount(data: AdditionalProductModel, coerceAtLeast: Int) {
        // Negative requests are stored as 0.
        data.initialQuantity = coerceAtLeast.coerceAtLeast(0)
        updateButtons(data)
        adapter.model.cartItem?.filterExtraProducts(adapter.model, true)
        adapter.onChanged?.let { adapter.onChanged?.invoke() }
    }

    fun updateButtons(data: AdditionalProductModel) {
        // A count of zero shows only the add button. Any positive count hides that button and
        // shows the counter container with the number.
        val isAdd = data.initialQuantity == 0
        binding.actionView.isVisible = isAdd
        binding.container.isVisible = !isAdd
        binding.titleView.text = data.initialQuantity.toString()
    }
}
