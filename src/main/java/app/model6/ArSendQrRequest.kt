/*
 * Moshi-mapped request body carrying only a QR string and uuid.
 */
package app.model6

import com.squareup.moshi.Json

data class ArSendQrRequest (
    @Json(name = "qrStr")
    var qrStr: String,
    @Json(name = "uuid")
    var uuid: String
)
