/*
 * Holds a nullable tax number and tax office, both read by Moshi.
 */
package app.model6

import com.squareup.moshi.Json

data class TaxInfoModel(
    @Json(name = "number") val number: String?,
    @Json(name = "office") val office: String?
)
