/*
 * Carries optional segment results with a success flag and message.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

/**
 * Keep stops shrinkers from removing or renaming this class.
 */
@Keep
data class SegmentResponse(
    val segment:SegmentModel?,
    val orderCompleted:SegmentOrderCompletedModel?,
    val postSale:SegmentPostSale?,
    val isSuccess:Boolean,
    val message:String,
)
