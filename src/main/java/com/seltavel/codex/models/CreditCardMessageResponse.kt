/*
 * Carries the titles, texts, link and registered-card flag for a credit card message.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class CreditCardMessageResponse(
    val successMessage: String,
    val buttonText: String,
    val link: String,
    val message: String,
    val title: String,
    val hasRegisteredCard: Boolean
)
