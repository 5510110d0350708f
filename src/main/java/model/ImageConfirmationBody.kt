package model

import com.squareup.moshi.Json

/**
 * The customer's answer to a product image confirmation: approve, or reject with a message and a
 * reason. Arguments are positional in the caller.
 */
data class ImageConfirmationBody(
    @Json(name = "encryptedId") val encryptedId: String,
    @Json(name = "isApprove") val isApprove: Boolean = false,
    @Json(name = "isCargo") val isCargo: Boolean = false,
    @Json(name = "message") val message: String? = null,
    @Json(name = "rejectionReasonId") val rejectionReasonId: Int? = null,
    @Json(name = "optionType") val optionType: Int? = null
)
