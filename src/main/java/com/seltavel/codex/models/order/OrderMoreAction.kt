/*
 * Pairs a more-action type with an optional string resource id that defaults to -1.
 */
package com.seltavel.codex.models.order

import androidx.annotation.Keep
import androidx.annotation.StringRes

@Keep
data class OrderMoreAction(val type: MoreActionType, @StringRes val textRes: Int = -1)
