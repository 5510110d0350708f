/*
 * Moshi-parsed reply with a success flag; message and issueId may be null.
 */
package app.model6

import com.squareup.moshi.Json

data class CreateLorroVoIssueResponse(
    @Json(name = "success")
    val success: Boolean,
    @Json(name = "message")
    val message: String?,
    @Json(name = "issueId")
    val issueId: String?
)
