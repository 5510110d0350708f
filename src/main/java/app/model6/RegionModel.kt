/*
 * Wraps a list of KeyValue region entries found under the JSON key regions.
 */
package app.model6

import com.rallemex.data.models.KeyValue
import com.squareup.moshi.Json

data class RegionModel(
    @Json(name = "regions") val regions: List<KeyValue>
)
