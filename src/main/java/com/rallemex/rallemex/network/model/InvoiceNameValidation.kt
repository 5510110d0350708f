/*
 * Holds a regex string and a message; @Keep preserves it under shrinking.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class InvoiceNameValidation(
    val regex: String,
    val message: String
)
