/*
 * Holds the subheader text, image URL, ratio and link of an order banner.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ReminderOrderDetailBanner(
    val subheaderText: String,
    val imageUrl: String,
    val ratio: String,
    val link: String
)
