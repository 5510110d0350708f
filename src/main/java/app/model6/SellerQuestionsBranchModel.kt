/*
 * Maps a branch JSON object; name, rating, its color hex and store link stay strings.
 */
package app.model6

import com.squareup.moshi.Json

data class SellerQuestionsBranchModel(
    @Json(name = "name") val name: String,
    @Json(name = "rating") val rating: String,
    @Json(name = "ratingColorHex") val ratingColorHex: String,
    @Json(name = "storeLink") val storeLink: String
)
