package com.seltavel.codex.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * endMillis has no default value, so every caller must pass it explicitly, even as null.
 */
@Keep
@Parcelize
data class ConditionalDiscount(
    val campaignId: Int,
    val conditionalDiscountMessage: String,
    val endDate: String,
    val link: String? = null,
    // Not read from JSON, but still written to the parcel
    @Transient var endMillis: Long?,
) : Parcelable
