/*
 * Pairs a raw button type code with its label and maps the code to ButtonType.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ComplaintPopupButtons(
    val type: Int,

    val text: String
) {
    /**
     * Matches type against each ButtonType's value. Any code other than those of Confirm and
     * Cancel throws IllegalArgumentException.
     */
    fun getButtonType(): ButtonType {
        return when (type) {
            ButtonType.Confirm.value -> ButtonType.Confirm
            ButtonType.Cancel.value -> ButtonType.Cancel
            else -> throw IllegalArgumentException("Unknown button type: $type")
        }
    }
}
