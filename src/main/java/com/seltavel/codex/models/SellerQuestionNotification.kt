/*
 * Seller-question and chat notification flags; hasNotification is true if either is set.
 */
package com.seltavel.codex.models

data class SellerQuestionNotification (
    val sellerQuestionNotification : Boolean,
    val chatNotification : Boolean
){
    fun hasNotification() = sellerQuestionNotification || chatNotification
}
