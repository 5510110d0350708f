package app.model6

import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.squareup.moshi.Json

/**
 * The product line of a basket entry (CartEntry.product): its quantity, the unit price and the
 * line's total price, and what the basket row shows of the product (name, image, delivery text,
 * attributes, the quantity limits).
 */
data class CartLine(
    @field:Json(name = "quantity") val quantity: Int,
    @field:Json(name = "priceModel") val priceModel: PriceViewModel?,
    @field:Json(name = "totalPriceModel") val totalPriceModel: PriceViewModel?,
    @field:Json(name = "name") val name: String? = null,
    @field:Json(name = "brandName") val brandName: String? = null,
    @field:Json(name = "categoryName") val categoryName: String? = null,
    @field:Json(name = "imageUrl") val imageUrl: String? = null,
    @field:Json(name = "productSlug") val productSlug: String? = null,
    @field:Json(name = "baseProductId") val baseProductId: Int? = null,
    @field:Json(name = "deliveryMessage") val deliveryMessage: String? = null,
    @field:Json(name = "deliveryDateText") val deliveryDateText: String? = null,
    @field:Json(name = "deliveryDate") val deliveryDate: String? = null,
    @field:Json(name = "deliveryTime") val deliveryTime: String? = null,
    @field:Json(name = "infoText") val infoText: String? = null,
    @field:Json(name = "attributes") val attributes: List<NameValue>? = null,
    @field:Json(name = "canChangeQuantity") val canChangeQuantity: Boolean = false,
    @field:Json(name = "minSaleQuantity") val minSaleQuantity: Int? = null,
    @field:Json(name = "maxProductSaleQuantity") val maxProductSaleQuantity: Int? = null,
    @field:Json(name = "uploadStatus") var uploadStatus: String? = null
) {
    /** The unit price under the name the basket rows read. */
    val price: PriceViewModel? get() = priceModel

    /** The basket warning popup's message for this line, attached when the popup is shown. */
    @Transient
    var warningMessage: String? = null
}
