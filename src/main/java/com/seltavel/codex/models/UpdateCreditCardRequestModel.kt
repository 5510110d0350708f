/*
 * Request body pairing a card id with a title; Keep survives shrinking.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class UpdateCreditCardRequestModel(var id: Int, var title: String)
