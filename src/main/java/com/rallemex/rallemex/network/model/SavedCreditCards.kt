/*
 * Groups a nullable card list with status flags; null differs from empty.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class SavedCreditCards(
    val creditCards: List<SavedCreditCard>?,
    val isActive: Boolean,
    val systemName: String,
    val hasSubscription: Boolean
)
