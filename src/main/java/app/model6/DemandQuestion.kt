/*
 * Moshi model of a question's content and date, both nullable strings.
 */
package app.model6

import com.squareup.moshi.Json

data class DemandQuestion(
    @Json(name = "content") val content: String? = null,
    @Json(name = "date") val date: String? = null
)
