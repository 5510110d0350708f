/*
 * Parsed filter id and name; transient selected stays out of JSON, defaulting false.
 */
package app.model6

import com.squareup.moshi.Json

data class SellerQuestionsFilterTypes(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Transient var selected: Boolean = false
)
