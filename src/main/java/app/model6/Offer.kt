/*
 * Maps one offer JSON object: its id, name, offer URL and createCustomUrl flag.
 */
package app.model6

import com.squareup.moshi.Json

data class Offer(
    @Json(name = "createCustomUrl")
    val createCustomUrl: Boolean,
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "offerUrl")
    val offerUrl: String
)
