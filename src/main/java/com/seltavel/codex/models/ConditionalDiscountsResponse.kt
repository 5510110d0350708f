/*
 * Holds a titled, parcelable list of conditional discounts plus an optional tooltip for Android
 * components.
 */
package com.seltavel.codex.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ConditionalDiscountsResponse(
    val conditionalDiscounts: List<ConditionalDiscount>?,
    val title: String,
    val toolTip: String?,
) : Parcelable
