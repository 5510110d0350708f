/*
 * A single sales information entry pairing an Int key with a String value.
 */
package app.model6

import com.squareup.moshi.Json

data class SalesInformation(
    @field:Json(name = "key")
    val key: Int,
    @field:Json(name = "value")
    val value: String
)
