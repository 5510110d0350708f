package segment

import app.model6.CartLine
import app.model6.ShoppingCartDetailViewModel
import com.base.helper.analytics.SegmentManager
import json.putValue
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

/** The segment cart properties of a cart (cart view event). */
fun ShoppingCartDetailViewModel.toSegmentCart(): JsonObject = CheckoutSegmentMapper.toCartJson(this)

/** The segment product properties of every product of a cart. */
fun SegmentManager.Companion.toSegmentProducts(cart: ShoppingCartDetailViewModel): List<JsonObject> =
    CheckoutSegmentMapper.toProductList(cart)

/** The segment product properties of one cart product (product removed event). */
fun SegmentManager.Companion.toSegmentProduct(product: CartLine, currencyCode: String?): JsonObject = buildJsonObject {
    putValue("product_id", product.baseProductId)
    putValue("name", product.name)
    putValue("brand", product.brandName)
    putValue("category", product.categoryName)
    putValue("price", product.price?.total)
    putValue("quantity", product.quantity)
    putValue("currency", currencyCode)
}
