/*
 * Pairs a non-null status with four nullable parts: order, info message, button and reject popup.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

/**
 * Only rejectPopupContent has a default, so callers may leave it out.
 */
@Keep
data class ImageConfirmationDetailResponse(
    val order: ImageConfirmationOrder?,
    val status: ImageConfirmationStatus,
    val infoMessage: String?,
    val orderDetailButton: OrderDetailButton?,
    val rejectPopupContent: RejectPopupContent? = null
)
