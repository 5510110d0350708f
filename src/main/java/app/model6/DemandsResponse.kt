/*
 * One page of demand chats from JSON: an optional info message, the chat list and a nullable flag
 * telling whether a further page exists.
 */
package app.model6

import com.squareup.moshi.Json

data class DemandsResponse(
	@Json(name = "infoMessage") val infoMessage: String?,
	@Json(name = "chats") val chats: List<DemandChat>?,
	@Json(name = "hasNextPage") val hasNextPage: Boolean?
) {
	val chatsValue: List<DemandChat>?
		get() = chats

	val hasNextPageValue: Boolean?
		get() = hasNextPage

	val infoMessageValue: String?
		get() = infoMessage
}
