/*
 * Wraps a single non-null link, read by Moshi from the JSON key "link".
 */
package app.model6

import com.squareup.moshi.Json

data class ProductTagCategoryModel(
    @Json(name = "link")
    val link: String
)
