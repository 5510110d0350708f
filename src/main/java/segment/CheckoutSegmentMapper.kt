/*
 * Turns a cart into the properties of the segment checkout events. toCartJson gives the cart's id,
 * total and currency; toProductList gives one object per entry that has a product.
 */
package segment

import app.model6.ShoppingCartDetailViewModel
import json.putValue
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

/**
 * The cart and product properties of the segment checkout events.
 */
object CheckoutSegmentMapper {
    @JvmStatic
    fun toCartJson(cart: ShoppingCartDetailViewModel): JsonObject = buildJsonObject {
        putValue("cart_id", cart.guid)
        putValue("value", cart.totalPrice?.total)
        putValue("currency", cart.totalPrice?.currencyCode)
    }

    /**
     * A null item list gives an empty list. Entries without a product are dropped, so the result
     * can be shorter than shoppingCartItems.
     */
    @JvmStatic
    fun toProductList(cart: ShoppingCartDetailViewModel): MutableList<JsonObject> =
        cart.shoppingCartItems.orEmpty().mapNotNull { entry ->
            val product = entry.product ?: return@mapNotNull null
            // Unlike toSegmentProduct, these objects carry no currency key.
            buildJsonObject {
                putValue("product_id", product.baseProductId)
                putValue("name", product.name)
                putValue("brand", product.brandName)
                putValue("category", product.categoryName)
                putValue("price", product.price?.total)
                putValue("quantity", product.quantity)
            }
        }.toMutableList()
}
