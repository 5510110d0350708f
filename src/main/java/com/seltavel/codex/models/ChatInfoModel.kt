/*
 * Carries a chat's messages, participant ids, permissions, optional unanswered-message and
 * settings data, and the linked order item's product, branch and image details.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ChatInfoModel(
    val messages: List<MessagesModel>,
    val agentId: Int,
    val clientId: Int,
    val chatId: String,
    val canMessagingWithBranch: Boolean,
    val hasRating: Boolean,
    val unansweredMessage: UnAnsweredMessageModel?,
    val settings: SettingsModel?,
    val cityId: Int,
    val canAddImage: Boolean,
    val productName: String,
    val branchName: String,
    val orderItemId: Int,
    val link: String,
    val imagePath: String,
   )
