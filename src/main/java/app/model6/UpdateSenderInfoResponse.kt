/*
 * Response carrying the success message from a sender-info update, if there is one.
 */
package app.model6

import com.squareup.moshi.Json

data class UpdateSenderInfoResponse(
    @Json(name = "successMessage") val successMessage:String?
)
