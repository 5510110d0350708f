/*
 * Holds one message with its type, read flag, createdOn text, nullable files and properties.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class MessagesModel(
    val type: Int,
    val message: String,
    val isRead: Boolean,
    val id: Int,
    val createdOn: String,
    val files: List<File>?,
    val properties: Properties
)
