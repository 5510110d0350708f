/*
 * Parcelable registration result whose Parcelable code is generated by @Parcelize; every field is
 * nullable, and only utmCampaignValue has a default of null.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RegisterResponse (
    val successMessage: String?,
    val auth: TokenModel?,
    val orderToken: String?,
    val isRegistered: Boolean?,
    val emailVerificationRequired: Boolean?,
    val emailConfirmationModel: SendConfirmationEmailResponse?,
    val utmCampaignValue: Boolean? = null
): Parcelable
