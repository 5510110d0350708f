/*
 * Describes a product listing event whose nullable fields Moshi reads from JSON keys of the same
 * names.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * Only url is read-only; the other six properties can be reassigned after parsing.
 */
data class ProductSegmentListingEvent(
    @Json(name = "category0")
    var category0: String?,
    @Json(name = "category1")
    var category1: String?,
    @Json(name = "position")
    var position: Int?,
    @Json(name = "listId")
    var listId: String?,
    @Json(name = "listType")
    var listType: String?,
    @Json(name = "url")
    val url: String?,
    @Json(name = "webLink")
    var webLink: String?
)
