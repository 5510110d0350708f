/*
 * Pairs a video card's file path with the phone number of the person receiving it.
 */
package com.seltavel.codex.models.order

import androidx.annotation.Keep

@Keep
data class CustomersVideoCardModel(val path: String, val receiverPhone: String)
