/*
 * Wraps the districts list parsed from JSON as KeyValue entries.
 */
package app.model6

import com.rallemex.data.models.KeyValue
import com.squareup.moshi.Json

data class DistrictModel(
	@Json(name = "districts") val districts: List<KeyValue>
) {
	val districtsValue: List<KeyValue>
		get() = districts
}
