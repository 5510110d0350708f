/*
 * @Keep keeps these three page resource strings through code shrinking.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class PageResources(
    val givePointToProductResource: String,
    val reviewBoughtProductResource: String,
    val textAreaPlaceholder: String
)
