/*
 * Carries one cart item's old and new quantity, its product and new delivery date; only
 * productName has a default, an empty string.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ShoppingCartPopupItems(
    val shoppingCartItemIdentifier: String,
    val productName: String = "",
    val image: String,
    val oldQuantity: Int,
    val newQuantity: Int,
    val quantity: Int?,
    val product: ShoppingCartItemProduct,
    val newDeliveryDateLabel: String,
    val newDeliveryDate: String,
)
