/*
 * Holds a nullable description, title and link, each read by Moshi.
 */
package app.model6

import com.squareup.moshi.Json

data class TextsBaseModel(
    @Json(name = "desc") val desc: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "link") val link: String?
)
