/*
 * Moshi-mapped content and date strings, each defaulting to null.
 */
package app.model6

import com.squareup.moshi.Json

data class DemandAnswer(
    @Json(name = "content")
    val content: String? = null,
    @Json(name = "date")
    val date: String? = null
)
