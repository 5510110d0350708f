/*
 * Moshi-mapped response with a required short link and an optional message.
 */
package app.model6

import com.squareup.moshi.Json

data class ShareWinLinkResponse(

	@Json(name="shortLink")
	val shortLink: String,

	@Json(name="message")
	val message: String?
)
