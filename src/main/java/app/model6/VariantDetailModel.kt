/*
 * Maps a JSON name and value pair, both required strings.
 */
package app.model6

import com.squareup.moshi.Json

data class VariantDetailModel(

    @Json(name = "name")
    val name: String,

    @Json(name = "value")
    val value: String


)
