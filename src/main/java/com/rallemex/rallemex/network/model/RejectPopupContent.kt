/*
 * Holds a popup's title, message and buttons. The two lookup methods scan the buttons in order for
 * a given type.
 */
package com.rallemex.rallemex.network.model

import com.squareup.moshi.Json

data class RejectPopupContent(
    @field:Json(name = "popupTitle") val popupTitle: String?,
    @field:Json(name = "popupMessage") val popupMessage: String?,
    @field:Json(name = "buttons") val buttons: List<RejectPopupButton>
) {

    /**
     * Returns the first REJECT button, or null when there is none. Any later duplicates are
     * ignored.
     */
    fun getRejectButton(): RejectPopupButton? {
        for (button in buttons) {
            if (button.type === RejectPopupButton.Type.REJECT) return button
        }
        return null
    }

    fun getCancelButton(): RejectPopupButton? {
        for (button in buttons) {
            if (button.type === RejectPopupButton.Type.CANCEL) return button
        }
        return null
    }
}
