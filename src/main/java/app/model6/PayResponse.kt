/*
 * Maps the JSON result of a payment call through Moshi, using the keys named in each @field:Json
 * annotation. It has no Parcelable support, unlike PayRequestModel. Every field is non-null except
 * registerCardSignUp, walletData, voucherErrorPopup and segment.
 */
package app.model6

import com.rallemex.rallemex.network.model.CouponsErrorPopupModel
import com.squareup.moshi.Json

/**
 * The property externalPaymentIdetifier is bound to a JSON key spelled the same way. If the
 * property is renamed, the annotation's key must stay as is.
 */
data class PayResponse(
    @field:Json(name = "content")
    var content: String,

    @field:Json(name = "threeDsRequired")
    var threeDsRequired: Boolean,

    @field:Json(name = "redirectType")
    var redirectType: Int,

    @field:Json(name = "completed")
    var completed: Boolean,

    @field:Json(name = "orderToken")
    var orderToken: String,

    @field:Json(name = "externalPaymentIdetifier")
    var externalPaymentIdetifier: String,

    @field:Json(name = "blocked")
    var blocked: Boolean,

    @field:Json(name = "isExpirationDateRequired")
    var isExpirationDateRequired: Boolean,

    @field:Json(name = "expirationDatePopupText")
    var expirationDatePopupText: String,

    @field:Json(name = "showRegisterCard")
    var showRegisterCard: Boolean,

    @field:Json(name = "registerCardSignUp")
    var registerCardSignUp: RegisterCardSignup?,

    @field:Json(name = "savedCardId")
    var savedCardId: Int,

    @field:Json(name = "walletData")
    var walletData: PayResponse2?,

    @field:Json(name = "voucherErrorPopup")
    var voucherErrorPopup: CouponsErrorPopupModel?,

    @field:Json(name = "segment")
    var segment: PaySegmentModel?,

    @field:Json(name = "showPhoneVerify")
    val showPhoneVerify: Boolean,

    @field:Json(name = "customerToken")
    val customerToken: String,

    @field:Json(name = "phoneNumber")
    val phoneNumber: String
)
