/*
 * Maps the success flag and message returned by a notification delete.
 */
package app.model6

import com.squareup.moshi.Json

data class SellerQuestionNotificationDelete (
    @Json(name = "isSuccess") val isSuccess: Boolean,
    @Json(name = "message") val message: String,
)
