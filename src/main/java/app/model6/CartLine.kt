package app.model6

import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.squareup.moshi.Json

/**
 * The product line of a basket entry (CartEntry.product): its quantity, the unit price and the
 * line's total price.
 */
data class CartLine(
    @field:Json(name = "quantity") val quantity: Int,
    @field:Json(name = "priceModel") val priceModel: PriceViewModel?,
    @field:Json(name = "totalPriceModel") val totalPriceModel: PriceViewModel?
)
