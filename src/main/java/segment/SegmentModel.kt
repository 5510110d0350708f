/*
 * Holds one customer's profile as a flat, immutable record that Moshi reads from and writes to
 * JSON. The @Json annotations sit on the backing fields, and every key matches its property name,
 * so no field is renamed.
 */
package segment

import com.squareup.moshi.Json

/**
 * Every property except loyaltyPoint and loyaltyAmount is nullable, so a missing or null key
 * simply becomes null. Those two are non-null Doubles, so a payload that omits them or sends null
 * cannot be held by this type. isOptedSpecialDays is an Int, unlike the Boolean opt-in flags. The
 * Int fields, such as membershipType and customerClass, are stored as given, with no check on
 * their range.
 */
data class SegmentModel(
    @field:Json(name = "email") val email: String?,
    @field:Json(name = "phone") val phone: String?,
    @field:Json(name = "name") val name: String?,
    @field:Json(name = "firstName") val firstName: String?,
    @field:Json(name = "lastName") val lastName: String?,
    @field:Json(name = "address") val address: String?,
    @field:Json(name = "isOptedEmailMarketing") val isOptedEmailMarketing: Boolean?,
    @field:Json(name = "isOptedSMSMarketing") val isOptedSMSMarketing: Boolean?,
    @field:Json(name = "isOptedPhoneMarketing") val isOptedPhoneMarketing: Boolean?,
    @field:Json(name = "isOptedSpecialDays") val isOptedSpecialDays: Int?,
    @field:Json(name = "identifier") val identifier: String?,
    @field:Json(name = "phoneCountryCode") val phoneCountryCode: String?,
    @field:Json(name = "membershipType") val membershipType: Int?,
    @field:Json(name = "hasActiveReminderService") val hasActiveReminderService: Boolean?,
    @field:Json(name = "companyName") val companyName: String?,
    @field:Json(name = "isActive") val isActive: Boolean?,
    @field:Json(name = "registrationChannel") val registrationChannel: Int?,
    @field:Json(name = "receiverCountry") val receiverCountry: String?,
    @field:Json(name = "currency") val currency: String?,
    @field:Json(name = "language") val language: String?,
    @field:Json(name = "updateChannelType") val updateChannelType: Int?,
    @field:Json(name = "membershipPlan") val membershipPlan: String?,
    @field:Json(name = "hasWallet") val hasWallet: Boolean?,
    @field:Json(name = "walletBalance") val walletBalance: Double?,
    @field:Json(name = "availableCoupons") val availableCoupons: List<String>?,
    @field:Json(name = "hasRegisteredActiveCreditCard") val hasRegisteredActiveCreditCard: Boolean?,
    @field:Json(name = "flowersSubscriptionStatus") val flowersSubscriptionStatus: Int?,
    @field:Json(name = "customerClass") val customerClass: Int?,
    @field:Json(name = "isEmailVerified") val isEmailVerified: Boolean?,
    @field:Json(name = "loyaltyPoint") val loyaltyPoint: Double,
    @field:Json(name = "loyaltyAmount") val loyaltyAmount: Double
)
