/*
 * Fills one JSON cart line, using the product code as the id and the quantity found at its index
 * in a shared quantities list.
 */
package app.analytics5

import app.collections.ListUtils
import com.segment.analytics.kotlin.core.utilities.toJsonElement
import kotlinx.serialization.json.JsonObjectBuilder

class CartItemJsonBuilder(private val index: Int, private val productCode: String, private val quantities: ArrayList<*>) : Function1<JsonObjectBuilder, Unit> {
    override fun invoke(receiver: JsonObjectBuilder) {
        receiver.put("id", productCode.toJsonElement())
        // A null from ListUtils.getOrNull becomes quantity 1, and a non-Int element makes the cast
        // throw.
        val quantity = ListUtils.getOrNull(index, quantities) as Int? ?: 1
        receiver.put("quantity", quantity.toJsonElement())
    }
}
