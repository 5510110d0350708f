/*
 * Maps one notification JSON object through Moshi; pushLogId may be null, and link is the only
 * var, so it can be changed after parsing.
 */
package app.model6

import com.squareup.moshi.Json

data class Notification(
    @Json(name = "pushLogId")
    val pushLogId: Long?,
    @Json(name = "image")
    val image: String,
    @Json(name = "link")
    var link: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "couponCode")
    val couponCode: String,
    @Json(name = "templateIdentifier")
    val templateIdentifier: String,
    @Json(name = "ratio")
    val ratio: Double,
    @Json(name = "date")
    val date: String,
    @Json(name = "type")
    val type: Int,
)
