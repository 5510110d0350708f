/*
 * Moshi-mapped holder whose message and name are mutable, nullable and default to null.
 */
package app.model6

import com.squareup.moshi.Json

data class ShoppingCartCardMessageViewModel(

	@Json(name="message")
	var message: String? = null,

	@Json(name="name")
	var name: String? = null
)
