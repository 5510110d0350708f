/*
 * Order data for image confirmation; reject and branch are the only nullable fields, and
 * wantedDeliveryDate stays a raw string.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ImageConfirmationOrder(
    val image: String,
    val infoText: String,
    val isCargo: Boolean,
    val orderItemId: Int,
    val price: Double,
    val remainingSeconds: Int,
    val wantedDeliveryDate: String,
    val reject: ImageConfirmationReject?,
    val branch: ImageConfirmationBranch?
)
