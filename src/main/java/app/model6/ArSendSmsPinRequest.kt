/*
 * Moshi-mapped request body carrying a QR string, SMS PIN and uuid.
 */
package app.model6

import com.squareup.moshi.Json

data class ArSendSmsPinRequest(
    @Json(name = "qrStr")
    var qrStr: String,
    @Json(name = "smsPin")
    var smsPin: String,
    @Json(name = "uuid")
    var uuid: String
)
