/*
 * Parcelable Moshi model for an order page's customer verification step, whose type arrives as an
 * Int that verifyType maps onto OrderPageCustomerVerifyType.
 */
package app.model6

import android.os.Parcelable
import com.rallemex.rallemex.network.model.OrderPageCustomerVerifyType
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * verifyType indexes the enum by position, so reordering OrderPageCustomerVerifyType entries
 * changes which type each stored Int stands for.
 */
@Parcelize
data class CustomerVerify(

    @Json(name = "encryptedOrderCode")
    val encryptedOrderCode: String?,

    @Json(name = "orderPageCustomerVerifyType")
    val orderPageCustomerVerifyType: Int,

    @Json(name = "maskedPhoneNumber")
    val maskedPhoneNumber: String?,

    @Json(name = "verificationTitle")
    val verificationTitle: String?,

    @Json(name = "verificationMessage")
    val verificationMessage: String?
) : Parcelable {

    // Maps the ordinal to the enum, falling back to Unknown when it is out of range.
    val verifyType: OrderPageCustomerVerifyType
        get() = OrderPageCustomerVerifyType.entries.toTypedArray().getOrElse(orderPageCustomerVerifyType) { OrderPageCustomerVerifyType.Unknown }

    /**
     * These getters return the matching nullable fields unchanged; null passes straight through.
     */
    val verificationTitleAlt: String? get() = verificationTitle
    val verificationMessageAlt: String? get() = verificationMessage
    val maskedPhoneNumberAlt: String? get() = maskedPhoneNumber
}
