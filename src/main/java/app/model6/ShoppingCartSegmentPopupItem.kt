/*
 * Moshi-mapped change in quantity for one cart line.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * Both quantities are non-null Ints, while product may be null.
 */
data class ShoppingCartSegmentPopupItem(
    @field:Json(name = "oldQuantity")
    val oldQuantity: Int,
    @field:Json(name = "newQuantity")
    val newQuantity: Int,
    @field:Json(name = "product")
    val product: CartLine?,
)
