/*
 * Reply with a success flag and a message that may be null.
 */
package app.model6

import com.squareup.moshi.Json

data class CheckLorroVoIssueResponse(
    @Json(name = "success")
    val isSuccessValue: Boolean,
    @Json(name = "message")
    val messageValue: String?
)
