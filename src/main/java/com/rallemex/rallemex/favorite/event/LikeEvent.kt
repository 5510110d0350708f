package com.rallemex.rallemex.favorite.event

import com.seltavel.codex.models.order.PriceViewModel

/**
 * Event describing a like action on a product.
 *
 * @property code The product code
 * @property productId The product id
 * @property name The product name
 * @property category The product category
 * @property price The [PriceViewModel] of the product
 */
data class LikeEvent(
    val code: String?,
    val productId: Int?,
    val name: String?,
    val category: String?,
    val price: PriceViewModel,
    val selected: Boolean
)
