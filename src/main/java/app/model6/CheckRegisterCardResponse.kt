/*
 * Card registration result with a mutable success flag and a required, non-null message.
 */
package app.model6

import com.squareup.moshi.Json

data class CheckRegisterCardResponse(
    @Json(name = "isSuccess")
    var isSuccessValue: Boolean,
    @Json(name = "message")
    var messageValue: String
)
