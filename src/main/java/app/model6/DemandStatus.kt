/*
 * Status record for a demand, read from JSON: a numeric id plus optional label text and colour
 * strings; each Value property returns its field unchanged.
 */
package app.model6

import com.squareup.moshi.Json

data class DemandStatus(
	@Json(name = "id") val id: Int = 0,
	@Json(name = "text") val text: String? = null,
	@Json(name = "backgroundColor") val backgroundColor: String? = null,
	@Json(name = "textColor") val textColor: String? = null
) {
	val textColorValue: String?
		get() = textColor

	val idValue: Int
		get() = id

	val backgroundColorValue: String?
		get() = backgroundColor

	val textValue: String?
		get() = text
}
