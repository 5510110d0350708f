/*
 * Describes a product for the seller questions screen: identity, image and link, discount, store,
 * rating, delivery text, price and optional price extras.
 */
package com.seltavel.codex.models

import com.seltavel.codex.models.order.PriceViewModel

data class SellerQuestionsProductModel(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val link: String,
    val isDiscountAvailable: Boolean,
    val discountText: String?,
    val storeId: Int,
    val ratingValue: Double,
    val ratingCount: Int,
    val deliveryInfo: String,
    val price: PriceViewModel,
    val totalPriceWithoutDateBasedDiscount: Double?,
    val ignoreFirstPriceWithPeriodicallyState: Boolean
) {
    /**
     * Prefixes the link with a fixed segment, so link "abc" yields "product-detail/abc"; no
     * leading slash or encoding is added.
     */
    fun getProductDetailUrl(): String {
        return "product-detail/$link"
    }
}
