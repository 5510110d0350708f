/*
 * Holds one text line and its optional link, decoded by Moshi.
 */
package app.model6

import com.squareup.moshi.Json

data class SummaryItem(
    @Json(name = "link")
    val link: String?,
    @Json(name = "linkText")
    val linkText: String?,
    @Json(name = "text")
    val text: String?
)
