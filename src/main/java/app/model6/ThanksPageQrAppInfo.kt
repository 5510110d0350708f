/*
 * Wraps one Moshi-mapped description string, which may be null, for ThanksPageModel's QR block.
 */
package app.model6

import com.squareup.moshi.Json

data class ThanksPageQrAppInfo(
    @field:Json(name = "description")
    val description: String?
)
