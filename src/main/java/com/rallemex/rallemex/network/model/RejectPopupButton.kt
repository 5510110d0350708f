package com.rallemex.rallemex.network.model

import com.squareup.moshi.Json

/** One button of the image-confirmation reject pop-up. */
data class RejectPopupButton(
    @field:Json(name = "text") val text: String?,
    @field:Json(name = "type") val type: Type?
) {
    enum class Type {
        @Json(name = "1") REJECT,
        @Json(name = "2") CANCEL
    }
}
