/*
 * Moshi reads the JSON "cities" array into a list of KeyValue.
 */
package app.model6

import com.rallemex.data.models.KeyValue
import com.squareup.moshi.Json

data class CitiesModel (
        @field:Json(name = "cities") val cities: List<KeyValue>
)
