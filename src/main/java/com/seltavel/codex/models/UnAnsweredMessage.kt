/*
 * Holds a message, a highlighted message and a deeplink URL, each nullable.
 */
package com.seltavel.codex.models

data class UnAnsweredMessage(
    val message: String?,
    val highlightedMessage: String?,
    val deeplinkUrl:String?
)
