/*
 * Holds one shopping cart's data and derives money totals from its items. calculateSubTotal and
 * calculatePrice walk the same per-item sum: product total and date-based discount amount times
 * quantity, plus extra products and extra cards. calculatePrice also adds delivery and cargo, and
 * subtracts a total discount. The per-position getters read one item for an adapter position and
 * turn a bad index or a missing value into zero. updatedAdditionalProducts rewrites an item's
 * extraProducts in place, so it changes what later total calls return.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep
import com.seltavel.codex.models.order.PriceViewModel

@Keep
data class ShoppingCartDetailViewModel(
    var guid: String? = null,
    var shoppingCartIdentifier: String? = null,
    var orderId: Int? = null,
    var orderToken: String? = null,
    var firstOrderProductId: Int? = null,
    var isGoToShoppingCart: Boolean = false,
    var options: ShoppingOptions? = null,
    var shoppingCartItems: List<ShoppingCartItemViewModel>? = ArrayList(),
    var shoppingCartGroupedItems: List<ShoppingCartGroupedItems>? = ArrayList(),
    var shoppingCartItemTotalQuantity: Int? = null,
    var totalPrice: PriceViewModel? = null,
    var discountPrice: PriceViewModel? = null,
    var popupPrices: List<PopupPrice> = ArrayList(),
    var prices: List<PopupPrice>? = null,
    var discountPrices: List<PopupPrice>? = null,
    var infoText: String? = null,
    var cargoPrices: List<PopupPrice>? = ArrayList(),
    var campaingTitle: String? = null,
    var voucherDiscountPrice: PriceViewModel? = null,
    val chargeInMxnCurrencyWarningMessage: String? = null,
    val workingCountryCurrencyCode: String? = null,
    val segment: ShoppingCartSegmentModel? = null,
    val invoiceInfo: InvoiceInfoRequest? = null,
    val exemptMessage: String? = null
) {

    /**
     * Reads only discountPrice, not the discountPrices list that calculatePrice subtracts from,
     * and returns 0.0 when discountPrice is null.
     */
    fun getDiscountAmount(): Double {
        discountPrice?.let {
            return it.total
        }
        return 0.0
    }

    /**
     * Returns 0.0 for null or empty items. Example: total 90, dateBasedDiscountAmount 10, quantity
     * 2, one extra product at 5 with quantity 3 and one card at 4 with quantity 1 gives 180 + 20 +
     * 15 + 4 = 219.
     */
    fun calculateSubTotal(useAdditionalTempQuantity: Boolean): Double {
        shoppingCartItems?.let { items ->
            var subTotal = 0.0
            items.forEach { item ->
                var totalAdditionalProductPrice = 0.0
                // The flag swaps quantity for tempQuantity on extra products only; cards below
                // always use quantity.
                item.extraProducts.forEach { addP ->
                    totalAdditionalProductPrice += addP.price.current * if (useAdditionalTempQuantity) addP.tempQuantity else addP.quantity
                }
                var totalCardProductPrice = 0.0
                item.extraCards.forEach { addC ->
                    totalCardProductPrice += addC.price.current * addC.quantity
                }
                // Both product terms are multiplied by the product quantity, and the date-based
                // amount is added rather than subtracted; a null product adds nothing from either
                // term.
                subTotal += (totalAdditionalProductPrice) +
                        (totalCardProductPrice) +
                            (item.product?.productPrice?.total
                                ?: 0.0) * (item.product?.quantity ?: 0) +
                            (item.product?.productPrice?.dateBasedDiscountAmount
                                ?: 0.0) * (item.product?.quantity ?: 0)

            }
            return subTotal
        }
        return 0.0
    }

    /**
     * Grand total: each item's products (delivery included), then only cargo entries whose
     * isPositive is true, minus one total discount. Example: total 90, dateBasedDiscountAmount
     * 10, quantity 2, delivery 15 gives 215 for that item.
     */
    fun calculatePrice(useAdditionalTempQuantity: Boolean = false): Double {
        var totalPrice = 0.0

        shoppingCartItems?.let { items ->

            items.forEach { item ->
                var totalAdditionalProductPrice = 0.0
                item.extraProducts.forEach { addP ->
                    totalAdditionalProductPrice += addP.price.current * if (useAdditionalTempQuantity) addP.tempQuantity else addP.quantity
                }

                var totalCardProductPrice = 0.0
                item.extraCards.forEach { addC ->
                    totalCardProductPrice += addC.price.current * addC.quantity
                }

                // Delivery payableAmount is added once per item and is not scaled by quantity.
                val productPriceAmount = totalAdditionalProductPrice +
                        totalCardProductPrice +
                        (item.product?.deliveryPrice?.payableAmount ?: 0.0) +
                        (item.product?.productPrice?.total ?: 0.0) *
                            (item.product?.quantity ?: 0) +
                            (item.product?.productPrice?.dateBasedDiscountAmount ?: 0.0) *
                            (item.product?.quantity ?: 0)

                totalPrice += productPriceAmount
            }
        }

        cargoPrices?.let {
            // Entries whose isPositive is false are skipped, and a null price or payableAmount
            // counts as 0.
            totalPrice += it.filter { it.isPositive }.fold(0.0) { sum, it ->
                sum + (it.price?.payableAmount ?: 0.0)
            }
        }

        discountPrices?.let {
            val totalDiscount =
                it.firstOrNull { it.isTotalDiscount == true }?.price?.total ?: 0.0
            totalPrice -= totalDiscount
        }

        return totalPrice
    }

    fun updatedAdditionalProducts(
        additionalProductState: AdditionalProductsModel?,
        useAdditionalTempQuantity: Boolean = false
    ) {
        // A null state compares against a null identifier and can match such an item; only the
        // first match changes, and no match leaves the cart untouched.
        shoppingCartItems?.firstOrNull { it.shoppingCartIdentifier == additionalProductState?.shoppingCartItemIdentifier }
            ?.apply {
                // Keeps only entries whose selected quantity is above zero, and a null
                // additionalProducts list empties the item's extraProducts.
                extraProducts = additionalProductState?.additionalProducts?.filter {
                    val quantity =
                        if (useAdditionalTempQuantity) it.tempQuantity else it.quantity
                    return@filter quantity > 0
                } ?: emptyList()
            }
    }

    /**
     * runCatching turns an out-of-range index into null, and that null, like a null list or
     * oldTotal, ends as 0.0.
     */
    fun getProductOldPrice(adapterPosition: Int) = runCatching {
        return@runCatching shoppingCartItems?.get(adapterPosition)?.run {
            return@run this.product?.productPrice?.oldTotal
        }
    }.getOrNull() ?: 0.0

    fun getProductPrice(adapterPosition: Int) = runCatching {
        return@runCatching shoppingCartItems?.get(adapterPosition)?.run {
            return@run this.product?.productPrice?.total
        }
    }.getOrNull() ?: 0.0

    fun getAdditionalProductsPrice(adapterPosition: Int) = runCatching {
        return@runCatching shoppingCartItems?.get(adapterPosition)?.run {
            // Always multiplies by quantity, never tempQuantity, so it can disagree with
            // calculatePrice(true).
            this.extraProducts.fold(0.0) { sum, it ->
                sum + (it.price.current * it.quantity)
            }
        }
    }.getOrNull() ?: 0.0

    fun getAdditionalProductsCount(adapterPosition: Int) = runCatching {
        return@runCatching shoppingCartItems?.get(adapterPosition)?.run {
            this.extraProducts.size
        }
    }.getOrNull() ?: 0

    fun getCardsCount(adapterPosition: Int) = runCatching {
        // A null list becomes empty, so get throws for every index and getOrDefault returns 0.
        return@runCatching (shoppingCartItems ?: listOf()).get(adapterPosition).run {
            this.extraCards.size
        }
    }.getOrDefault(0)

    fun getCardsPrice(adapterPosition: Int) = runCatching {
        return@runCatching (shoppingCartItems ?: listOf()).get(adapterPosition).run {
            this.extraCards.fold(0.0) { sum, it -> sum + (it.price.current * it.quantity) }
        }
    }.getOrDefault(0.0)

    /**
     * Gives an empty string when totalPrice or its displayCurrency is null.
     */
    fun getTotalCurrency(): String = totalPrice?.displayCurrency ?: ""

    fun hasDot(): Boolean {

        return totalPrice?.showDot ?: false
    }

    /**
     * False when totalPrice is null or showDecimalPart is false; any exception thrown while
     * reading it also ends as false.
     */
    fun hasDecimal(): Boolean {
        try {

            totalPrice?.let {
                if (it.showDecimalPart) {
                    return true
                }
            }
        } catch (e: Exception) {

        }

        return false
    }
}
