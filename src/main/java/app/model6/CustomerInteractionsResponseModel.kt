package app.model6

import com.squareup.moshi.Json

/**
 * message is required, while a missing status or token parses as null.
 */
data class CustomerInteractionsResponseModel(
    @Json(name = "isSuccess")
    val isSuccess: Boolean,

    @Json(name = "message")
    val message: String,

    @Json(name = "status")
    val status: Int?,

    @Json(name = "token")
    val token: String?
) {
    // Accessors under the names the question like and report flows read.
    val isSuccessAlt: Boolean get() = isSuccess
    val messageAlt: String get() = message
    val statusAlt: Int? get() = status
}
