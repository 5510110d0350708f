/*
 * Moshi-mapped holder of three texts; every property is nullable and defaults to null.
 */
package app.model6

import com.squareup.moshi.Json

data class RelationModel(
        @Json(name = "short") val short: String? = null,
        @Json(name = "long") val long: String? = null,
        @Json(name = "bonnyfoodText") val bonnyfoodText: String? = null
)
