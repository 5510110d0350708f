/*
 * Holds a JSON-mapped text together with its separate clickable text.
 */
package app.model6

import com.squareup.moshi.Json

data class SellerQuestionClickableModel(
    @Json(name = "text") val text: String,
    @Json(name = "clickableText") val clickableText: String,
)
