/*
 * Result of posting a demand: nullable success flag and message id, read through pass-through
 * Value getters.
 */
package app.model6

import com.squareup.moshi.Json

data class DemandsPostResponse(
	@Json(name = "isSuccess") val isSuccess: Boolean?,
	@Json(name = "messageId") val messageId: Int?
) {
	val messageIdValue: Int?
		get() = messageId

	val isSuccessValue: Boolean?
		get() = isSuccess
}
