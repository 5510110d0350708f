/*
 * Chat id with a nullable message list and a rating flag.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class InsertMessageModel(
        val chatId: String,
        val messages: List<MessagesModel>?,
        val hasRating: Boolean
)
