/*
 * Decodes two company phone numbers and whether to show the call-us button.
 */
package app.model6

import com.squareup.moshi.Json

data class CompanyInformation(
    @Json(name = "defaultPhone") val defaultPhone: String,
    @Json(name = "secondPhone") val secondPhone: String,
    @Json(name = "showCallUsButton") val showCallUsButton: Boolean
)
