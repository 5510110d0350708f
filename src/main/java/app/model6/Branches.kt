/*
 * Branch entry with a link, a name and order items, any of which may be null.
 */
package app.model6

import com.squareup.moshi.Json

data class Branches(
    @field:Json(name = "link")
    val link: String?,
    @field:Json(name = "name")
    val name: String?,
    @field:Json(name = "orderItems")
    val orderItems: List<OrderItem2>?
)
