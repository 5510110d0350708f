/*
 * Models a shopping cart detail response, with Moshi @Json names mapping each property to a JSON
 * key, and derives totals and flags from it. calculateTotal and calculateItemsTotal walk
 * shoppingCartItems and sum each entry's add-ons and cartLine prices. calculateTotal also adds
 * positive cargoPrices and subtracts the total discount. The other helpers read nullable fields
 * and fall back to 0.0, an empty string, zero or false, so a partly filled response still gives
 * values.
 */
package app.model6

import com.rallemex.rallemex.network.model.InvoiceInfoRequest
import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.squareup.moshi.Json

/**
 * Properties are vals and no method caches a result, so each call recomputes from the current
 * fields.
 */
data class ShoppingCartDetailViewModel(
    @Json(name = "guid") val guid: String?,
    @Json(name = "shoppingCartIdentifier") val shoppingCartIdentifier: String?,
    @Json(name = "orderId") val orderId: Int?,
    @Json(name = "orderToken") val orderToken: String?,
    @Json(name = "firstOrderProductId") val firstOrderProductId: Int?,
    @Json(name = "isGoToShoppingCart") val isGoToShoppingCart: Boolean,
    @Json(name = "options") val options: ShoppingOptions?,
    @Json(name = "shoppingCartItems") val shoppingCartItems: List<CartEntry>? = mutableListOf(),
    @Json(name = "shoppingCartGroupedItems") val shoppingCartGroupedItems: List<CartGroup>? = mutableListOf(),
    @Json(name = "shoppingCartItemTotalQuantity") val shoppingCartItemTotalQuantity: Int?,
    @Json(name = "totalPrice") val totalPrice: PriceViewModel?,
    @Json(name = "discountPrice") val discountPrice: PriceViewModel?,
    @Json(name = "popupPrices") val popupPrices: List<PopupPrice> = mutableListOf(),
    @Json(name = "prices") val prices: List<PopupPrice>?,
    @Json(name = "discountPrices") val discountPrices: List<PopupPrice>?,
    @Json(name = "infoText") val infoText: String?,
    @Json(name = "cargoPrices") val cargoPrices: List<PopupPrice>? = mutableListOf(),
    @Json(name = "campaingTitle") val campaingTitle: String?,
    @Json(name = "voucherDiscountPrice") val voucherDiscountPrice: PriceViewModel?,
    @Json(name = "chargeInMxnCurrencyWarningMessage") val chargeInMxnCurrencyWarningMessage: String?,
    @Json(name = "workingCountryCurrencyCode") val workingCountryCurrencyCode: String?,
    @Json(name = "segment") val segment: ShoppingCartSegmentModel?,
    @Json(name = "invoiceInfo") val invoiceInfo: InvoiceInfoRequest?,
    @Json(name = "exemptMessage") val exemptMessage: String?,
    @Json(name = "signupAdsSelected") val signupAdsSelected: Boolean? = null,
    // The applied coupon code, shown in the basket's applied-coupons row (ActionConsumer kind 5).
    @Json(name = "couponCode") val couponCode: String? = null
) {
    // Items and their add-ons, plus positive cargo prices, minus the total discount.
    fun calculateTotal(isEndtoEndUpdateCheckoutCardMajorChanges: Boolean = false): Double {
        var total = 0.0
        shoppingCartItems?.forEach { item ->
            val additionalOldProducts = item.initialAdditionalProducts.sumOf { (if(isEndtoEndUpdateCheckoutCardMajorChanges) it.initialQuantity else it.quantity) * it.price.effectivePrice }
            val additionalProducts = item.additionalProducts.sumOf { it.quantity * it.price.effectivePrice }
            // effectivePrice is added once per item, while total and dateBasedDiscountAmount
            // are multiplied by quantity. A null cartLine adds nothing. Example: quantity 2, total
            // 10.0, alias 1.5 and effectivePrice 4.0 give 4 + 20 + 3 = 27.0, plus add-ons.
            total +=
                additionalOldProducts + additionalProducts +
                        (item.cartLine?.priceModel?.effectivePrice ?: 0.0) +
                        (item.cartLine?.totalPriceModel?.total ?: 0.0) * (item.cartLine?.quantity ?: 0) +
                        (item.cartLine?.totalPriceModel?.dateBasedDiscountAmount ?: 0.0) * (item.cartLine?.quantity ?: 0)
        }
        // Only cargo entries with isPositive set are added. An entry with a null price adds 0.0,
        // and a null cargoPrices list adds nothing.
        total += cargoPrices?.filter { it.isPositive }?.sumOf { it.price?.effectivePrice ?: 0.0 } ?: 0.0
        // Only the first discount entry whose isTotalDiscount is true is subtracted, and its total
        // is used rather than effectivePrice. Later matches are ignored.
        total -= discountPrices?.find { it.isTotalDiscount == true }?.price?.total ?: 0.0

        return total
    }

    // Sums the same per-item terms as calculateTotal, but without the once-per-item
    // effectivePrice, cargo or discount. Example: quantity 3, total 5.0 and
    // dateBasedDiscountAmount 0.5 give 15.0 + 1.5 = 16.5, plus add-ons.
    fun calculateItemsTotal(isEndtoEndUpdateCheckoutCardMajorChanges: Boolean): Double {
        var total = 0.0
        // A null shoppingCartItems leaves the total at 0.0.
        shoppingCartItems?.forEach { item ->
            val additionalOldProducts = item.initialAdditionalProducts.sumOf { (if(isEndtoEndUpdateCheckoutCardMajorChanges) it.initialQuantity else it.quantity) * it.price.effectivePrice }
            val additionalProducts = item.additionalProducts.sumOf { it.quantity * it.price.effectivePrice }
            total +=
                additionalOldProducts + additionalProducts +
                        (item.cartLine?.totalPriceModel?.total ?: 0.0) * (item.cartLine?.quantity ?: 0) +
                        (item.cartLine?.totalPriceModel?.dateBasedDiscountAmount ?: 0.0) * (item.cartLine?.quantity ?: 0)
        }
        return total
    }

    // Returns 0.0 when discountPrice or its total is null.
    fun getCalculateDiscountPriceAmount(): Double = discountPrice?.total ?: 0.0

    fun getTotalPriceLabel(): String {
        // Falls back to an empty string when totalPrice or its displayCurrency is null.
        return totalPrice?.displayCurrency ?: ""
    }

    fun hasMultipleItems(): Boolean {
        // A null item list counts as zero, so this is true only with two or more entries.
        return (shoppingCartItems?.size ?: 0) > 1
    }

    fun hasValidOptions(): Boolean {
        // A null options object or a null showCardMessagePage yields false.
        return options?.showCardMessagePage ?: false
    }

    fun canApplyOptions(): Boolean {
        // True only when showCardMessagePage is true and the cart holds at least two items.
        return hasValidOptions() && hasMultipleItems()
    }

    fun hasOptionsAvailable() : Boolean {
        // A null options object or a null hasExtraProduct yields false.
        return options?.hasExtraProduct ?: false
    }


}
