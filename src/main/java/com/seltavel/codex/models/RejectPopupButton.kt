package com.seltavel.codex.models

import androidx.annotation.Keep

/** One button of the reject pop-up; type is sent as an int (1 reject, 2 cancel). */
@Keep
data class RejectPopupButton(
    val text: String?,
    val type: Int
) {
    val typeEnum: Type?
        get() = when (type) {
            1 -> Type.REJECT
            2 -> Type.CANCEL
            else -> null
        }

    enum class Type {
        REJECT,
        CANCEL
    }
}
