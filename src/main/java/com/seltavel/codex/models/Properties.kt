/*
 * Holds display strings for one highlighted item. @Keep stops code shrinkers from renaming or
 * stripping the class.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class Properties(
    val highlightedMessage: String?,
    val highlightedMessageTextColor: String,
    val deeplinkUrl: String,
    val backgroundColor: String,
    val icon: String
)
