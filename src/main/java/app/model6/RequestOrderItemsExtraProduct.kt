/*
 * Request body with two required strings sent under the keys p1 and p2.
 */
package app.model6

import com.squareup.moshi.Json

data class RequestOrderItemsExtraProduct(
    @field:Json(name = "p1")
    private val p1: String,
    @field:Json(name = "p2")
    private val p2: String
) {
    val firstPartValue: String get() = p1
    val secondPartValue: String get() = p2
}
