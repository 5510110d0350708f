/*
 * Pairs a chat id with an optional file list and a transient dialog flag.
 */
package com.seltavel.codex.models

data class ChatFilesResponse(
        val files: List<UploadFile>?,
        val chatId: String,
        @Transient var showDialog: Boolean
)
