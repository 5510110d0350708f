/*
 * Maps a commented product's id, name, image path and link from JSON.
 */
package app.model6

import com.squareup.moshi.Json

data class CommentProduct(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "imagePath") val imagePath: String,
    @Json(name = "link") val link: String
)
