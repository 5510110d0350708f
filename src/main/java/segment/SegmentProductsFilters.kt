/*
 * Pairs a filter type with its string values, serializable by Moshi and kotlinx.serialization.
 */
package segment

import com.squareup.moshi.Json
import kotlinx.serialization.Serializable

@Serializable
data class SegmentProductsFilters(
    @Json(name = "type")
    val type: String,
    @Json(name = "value")
    val value: List<String>,
)
