/*
 * Moshi-mapped request body pairing a QR string, phone number and uuid.
 */
package app.model6

import com.squareup.moshi.Json

data class ArSendPhoneRequest(
    @Json(name = "qrStr")
    var qrStr: String,
    @Json(name = "phone")
    var phone: String,
    @Json(name = "uuid")
    var uuid: String
)
