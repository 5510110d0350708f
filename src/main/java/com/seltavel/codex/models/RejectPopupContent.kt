/*
 * Holds popup text and buttons, and exposes the cancel and reject buttons by their type.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class RejectPopupContent(
    val popupTitle: String?,
    val popupMessage: String?,
    val buttons: List<RejectPopupButton>
) {
    /**
     * The list is searched on every access. The first match wins, and null means there is no
     * button of that type.
     */
    val cancelButton: RejectPopupButton?
        get() = buttons.find { it.typeEnum == RejectPopupButton.Type.CANCEL }

    val rejectButton: RejectPopupButton?
        get() = buttons.find { it.typeEnum == RejectPopupButton.Type.REJECT }
}
