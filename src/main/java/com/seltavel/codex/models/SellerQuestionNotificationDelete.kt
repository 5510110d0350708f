/*
 * Result of deleting a seller-question notification: a success flag and a message.
 */
package com.seltavel.codex.models

data class SellerQuestionNotificationDelete(
    val isSuccess : Boolean,
    val message : String
)
