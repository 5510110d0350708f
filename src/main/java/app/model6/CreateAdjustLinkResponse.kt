/*
 * Moshi-parsed result holding a URL, an isSuccess flag and an error message, each under its
 * same-named JSON key.
 */
package app.model6

import com.squareup.moshi.Json

data class CreateAdjustLinkResponse(
	@field:Json(name = "url")
	val url: String,

	@field:Json(name = "isSuccess")
	val isSuccess: Boolean,

	@field:Json(name = "errorMessage")
	val errorMessage: String
)
