/*
 * Carries a send-confirmation-email response that Moshi maps from JSON through the @Json names.
 * @Parcelize makes it Parcelable, so it can be passed in an Android Bundle.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import app.model6.InfoModel

/**
 * infoText is the only property declared nullable, so it is the one field here that may hold null.
 */
@Parcelize
data class SendConfirmationEmailResponse(
    @Json(name = "codeLength") val codeLength :Int,
    @Json(name = "codeLengthHelperText") val codeLengthHelperText: String,
    @Json(name = "confirmButtonText") val confirmButtonText: String,
    @Json(name = "description") val description: String,
    @Json(name = "expireRemainingSecond") val expireRemainingSecond: Int,
    @Json(name = "resendCodeButtonText") val resendCodeButtonText: String,
    @Json(name = "title") val title: String,
    @Json(name = "infoText") val infoText: InfoModel?
) : Parcelable
