/*
 * Moshi model for photo upload info: a title and optional detail lines.
 */
package app.model6

import com.squareup.moshi.Json

data class CustomizableProductPhotoUploadInfo(
    @Json(name = "title")
    val title: String?,

    @Json(name = "details")
    val details: List<String>?
)
