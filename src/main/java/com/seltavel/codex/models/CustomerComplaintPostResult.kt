/*
 * Result of posting a complaint: a success flag and a server message.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class CustomerComplaintPostResult(
    val success: Boolean,
    val message: String,
)
