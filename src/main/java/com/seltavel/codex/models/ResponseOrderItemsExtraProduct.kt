/*
 * A response with a message, two flags and a customer identifier, kept through shrinking.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ResponseOrderItemsExtraProduct(
    val successMessage: String,
    val isRegistered: Boolean,
    val customerIdentifier: String,
    val hasActiveReminder: Boolean
)
