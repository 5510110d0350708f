/*
 * Every field is nullable, so callers must handle missing label, value or attributes.
 */
package app.model6

import com.squareup.moshi.Json

data class LabelValue(
    @Json(name = "label")
    val label: String?,
    @Json(name = "value")
    val value: String?,
    @Json(name = "attributes")
    val attributes: Attributes?,
)
