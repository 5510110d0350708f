/*
 * Describes an order action button by its ActionType, with an optional string resource ID
 * defaulting to -1 and literal text defaulting to an empty string.
 */
package com.seltavel.codex.models.order

import androidx.annotation.Keep
import androidx.annotation.StringRes

@Keep
data class OrderActionBtn(
    val type: ActionType,
    @StringRes val textRes: Int = -1,
    val text: String = ""
)
