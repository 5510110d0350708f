/*
 * JSON body that approves or rejects an image confirmation. Only encryptedId is required, and
 * every other field defaults to false or null.
 */
package app.model6

import com.squareup.moshi.Json

data class ImageConfirmationRequest(

    @Json(name = "encryptedId")
    val encryptedId: String,

    @Json(name = "isApprove")
    val isApprove: Boolean = false,

    @Json(name = "isCargo")
    val isCargo: Boolean = false,

    @Json(name = "message")
    val message: String? = null,

    @Json(name = "rejectionReasonId")
    val rejectionReasonId: Int? = null,

    @Json(name = "optionType")
    val optionType: Int? = null
)
