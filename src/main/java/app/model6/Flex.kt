/*
 * Moshi-mapped JSON block of title, highlighted title, description and tooltip text, all of them
 * non-null.
 */
package app.model6

import com.squareup.moshi.Json

data class Flex(
    @field:Json(name = "title") val title: String,
    @field:Json(name = "highLightedTitle") val highLightedTitle: String,
    @field:Json(name = "description") val description: String,
    @field:Json(name = "tooltip") val tooltip: String
)
