/*
 * Request body pairing an offer id with a URL, serialized under the keys "offerId" and "url".
 */
package app.model6

import com.squareup.moshi.Json

data class CreateAdjustLinkRequest(
	@field:Json(name = "offerId")
	val offerId: Int,

	@field:Json(name = "url")
	val url: String
)
