/*
 * Holds a title and description pair mapped from JSON by Moshi.
 */
package app.model6

import com.squareup.moshi.Json

data class ImageConfirmationBranch(
    @Json(name = "description")
    val description: String,
    @Json(name = "title")
    val title: String
)
