/*
 * Holds one customer's profile and marketing-consent snapshot as an immutable data class; every
 * field is nullable, so any value may be absent and callers must null-check before use.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

/**
 * Keeps code shrinking from removing or renaming the class and its properties, which matters
 * wherever fields are matched by name through reflection.
 */
@Keep
data class SegmentModel(
    val email: String?,
    val phone: String?,
    val name: String?,
    val firstName: String?,
    val lastName: String?,
    val address: String?,
    val isOptedEmailMarketing: Boolean?,
    val isOptedSMSMarketing: Boolean?,
    val isOptedPhoneMarketing: Boolean?,
    val isOptedSpecialDays: Int?,
    val identifier: String?,
    val phoneCountryCode: String?,
    val membershipType: Int?,
    val hasActiveReminderService: Boolean?,
    val companyName: String?,
    val isActive: Boolean?,
    val registrationChannel: Int?,
    val receiverCountry: String?,
    val currency: String?,
    val language: String?,
    val updateChannelType: Int?,
    val membershipPlan: String?,
    val hasWallet: Boolean?,
    val walletBalance: Double?,
    val availableCoupons: List<String>?,
    val hasRegisteredActiveCreditCard: Boolean?,
    val flowersSubscriptionStatus: Int?,
    val customerClass: Int?,
    val isEmailVerified: Boolean?,
)
