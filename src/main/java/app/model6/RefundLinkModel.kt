/*
 * Title and description pair, mapped from same-named JSON keys by Moshi.
 */
package app.model6

import com.squareup.moshi.Json

data class RefundLinkModel(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String
)
