/*
 * Groups three nullable TextsBaseModel blocks (strip, thanks and tooltip) read from one JSON
 * object.
 */
package app.model6

import com.squareup.moshi.Json

data class TextsModel(
    @Json(name = "strip") val strip: TextsBaseModel?,
    @Json(name = "thanks") val thanks: TextsBaseModel?,
    @Json(name = "tooltip") val tooltip: TextsBaseModel?
)
