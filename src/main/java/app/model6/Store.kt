/*
 * Describes one store from JSON: its logo, name, rating, search placeholder, rating colour, web
 * link and an optional empty-state block. Every raw field is private, so the renamed getters below
 * are the only way to read them.
 */
package app.model6

import com.squareup.moshi.Json

data class Store(
    @Json(name = "logo")
    private val logo: String,
    @Json(name = "name")
    private val name: String,
    @Json(name = "rating")
    private val rating: String,
    @Json(name = "searchPlaceHolder")
    private val searchPlaceHolder: String,
    @Json(name = "ratingColorHex")
    private val ratingColorHex: String,
    @Json(name = "webLink")
    private val webLink: String,
    @Json(name = "noData")
    private val noData: StoreNoData?
) {
    val logoPath get() = logo
    val storeName get() = name
    val noDataState get() = noData
    /**
     * The rating stays the string received and is never parsed as a number.
     */
    val ratingText get() = rating
    val ratingColor get() = ratingColorHex
    val searchPlaceholderText get() = searchPlaceHolder
    val webLinkUrl get() = webLink
}
