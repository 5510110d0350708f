/*
 * Holds two server flags: whether a CVV is required and whether the card may be saved.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class CvvRequiredResponse(val isCvvRequired: Boolean, val saveCreditCardPermission: Boolean)
