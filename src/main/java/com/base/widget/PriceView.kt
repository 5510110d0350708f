/*
 * Renders a price block of a struck-through old price, a discount percentage, the current price
 * and a tag, each shown only when its value is present. The entry points bindPrice, setPriceAndTag
 * and setPriceWithDiscount each work out which values and color apply and then funnel into
 * setPrices, which sets visibility and text for every element. The layout is inflated once in the
 * constructor, can be swapped through a styled attribute, and its binding is kept for all later
 * calls.
 */
package com.base.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.DateBasedDiscount
import com.rallemex.rallemex.network.model.order.PriceViewModel
import app.ui3.intOrZero
import app.text2.PriceFormatter
import com.rallemex.databinding.ContentPriceViewBaseBinding
import app.navigation.directions.StyleableAttrs

class PriceView(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs) {


    companion object {
        /**
         * Passed as both the default style attribute and the default style resource; 0 means no
         * default style is applied.
         */
        const val defaultValue = 0
    }

    private val currentPriceColor: Int = context.getColor(R.color.csPriceCurrent)
    private val discountedPriceColor: Int by lazy { context.getColor(R.color.csPriceDiscount) }
    private lateinit var binding: ContentPriceViewBaseBinding

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.PriceView, defaultValue, defaultValue)
            // Any layout given here must hold the view ids ContentPriceViewBaseBinding expects.
            val layoutResId = typedArray.getResourceId(3, R.layout.content_price_view_base)
            typedArray.getBoolean(1, false)
            typedArray.recycle()
            inflate(context, layoutResId, this).also { binding = ContentPriceViewBaseBinding.bind(it) }
        } else {
            inflate(context, R.layout.content_price_view_base, this).also { binding = ContentPriceViewBaseBinding.bind(it) }
        }

        // initial state
        binding.oldPrice.visibility = View.GONE
        binding.tag.visibility = View.GONE
        binding.discountPercent.visibility = View.GONE

        this.orientation = VERTICAL
        (binding.oldPrice.paint).flags = binding.oldPrice.paint.flags + Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * Zero or negative amounts hide their element, and the discount percent also needs a positive
     * old price. For example, old 120, current 90 and percent 25 show all three, with "%25"; old 0
     * hides both the old price and the percent. A null currency formats with an empty currency
     * string, and the tag text is set even while hidden.
     */
    fun setPrices(oldPrice: Double, currentPrice: Double, currency: String?, discountPercent: Int? = null, tagText: String? = null, currentColor: Int) {
        binding.oldPrice.visibility = if (oldPrice > 0.0) View.VISIBLE else View.GONE
        if (binding.oldPrice.isVisible)
            binding.oldPrice.text = PriceFormatter.formatAmountWithCurrency(oldPrice, true, currency ?: "")
        binding.discountPercent.visibility = if (intOrZero(discountPercent) > 0 && oldPrice > 0.0) View.VISIBLE else View.GONE
        if (binding.discountPercent.isVisible)
            binding.discountPercent.text = "%${intOrZero(discountPercent)}"
        binding.currentPrice.visibility = if (currentPrice > 0.0) View.VISIBLE else View.GONE
        if (binding.currentPrice.isVisible) {
            binding.currentPrice.setTextColor(currentColor)
            binding.currentPrice.text = PriceFormatter.formatAmountWithCurrency(currentPrice, true, currency ?: "")
        }
        binding.tag.visibility = if (tagText.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tag.text = tagText
    }

    fun bindPrice(price: PriceViewModel, discount: DateBasedDiscount?) {
        val currency = price.displayCurrency
        var oldPrice = 0.0
        var currentPrice = 0.0
        var discountPercent = 0
        var tagText = ""
        val currentColor: Int
        // With an active date-based discount, the discount's own price becomes the current price.
        // The regular price moves to the old slot unless the discount says to skip it. No percent
        // is shown, and a missing discount price hides the current price.
        if (discount?.isDiscountActive() == true) {
            oldPrice = if (discount.ignoreFirstPriceWithPeriodicallyState) 0.0 else (price.effectivePrice)
            currentPrice = discount.price?.effectivePrice ?: 0.0
            tagText = discount.discountText ?: ""
            currentColor = discountedPriceColor
        } else {
            oldPrice = price.effectiveOldPrice
            currentPrice = price.effectivePrice
            discountPercent = intOrZero(price.discountPercentage)
            // Without an active discount, the current price uses the discount color only when
            // there is an old price to compare it against.
            currentColor = if (oldPrice > 0.0) discountedPriceColor else currentPriceColor
        }
        setPrices(oldPrice = oldPrice, currentPrice = currentPrice, currency = currency, discountPercent = discountPercent, tagText = tagText, currentColor = currentColor)
    }

    fun setPriceAndTag(oldPrice: Double, currentPrice: Double, currencySymbol: String?, discountLabel: String?, isOnlyCurrentPrice: Boolean) {
        // When only the current price is wanted, zeroing the old price hides it. The current price
        // always uses the discount color here, and no percent is shown.
        val oldPrice = if (isOnlyCurrentPrice) 0.0 else oldPrice
        setPrices(oldPrice = oldPrice, currentPrice = currentPrice, currency = currencySymbol, tagText = discountLabel, currentColor = discountedPriceColor)
        // The layout request is queued on the view's message queue, so it runs after this call
        // returns rather than immediately.
        post { requestLayout() }
    }

    fun setPriceWithDiscount(oldPrice: Double, currentPrice: Double, currencySymbol: String?, discountPercent: Int?) {
        // No tag is passed, so the tag stays hidden, and the current price uses the discount color
        // only when an old price is shown.
        setPrices(oldPrice = oldPrice, currentPrice = currentPrice, currency = currencySymbol, discountPercent = discountPercent, currentColor = if (oldPrice > 0.0) discountedPriceColor else currentPriceColor)
        post { requestLayout() }
    }
}
