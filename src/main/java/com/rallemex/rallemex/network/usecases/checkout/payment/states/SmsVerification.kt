/*
 * Payment result for the SMS verification step, carrying the pay request, payment type id, an
 * external payment identifier and wallet data through an Android Parcel. The request and wallet
 * data write their own fields inline, so createFromParcel must rebuild them with their creators in
 * the same sequence as writeToParcel.
 */
package com.rallemex.rallemex.network.usecases.checkout.payment.states

import android.os.Parcel
import android.os.Parcelable
import com.rallemex.rallemex.network.usecases.checkout.payment.PayPostUseCase
import app.model6.PayResponse2
import app.payment.result.PaymentResult
import kotlinx.parcelize.parcelableCreator

data class SmsVerification(
    val request: PayPostUseCase.Request,
    val paymentTypeId: Int,
    val externalPaymentIdentifier: String,
    val walletData: PayResponse2
) : PaymentResult() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            request.writeToParcel(this, flags)
            writeInt(paymentTypeId)
            writeString(externalPaymentIdentifier)
            walletData.writeToParcel(this, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SmsVerification> {
        /**
         * No null markers are used, because every field is non-null; a null identifier string
         * throws on read.
         */
        override fun createFromParcel(parcel: Parcel): SmsVerification = SmsVerification(
                request = parcelableCreator<PayPostUseCase.Request>().createFromParcel(parcel),
                paymentTypeId = parcel.readInt(),
                externalPaymentIdentifier = parcel.readString()!!,
                walletData = parcelableCreator<PayResponse2>().createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<SmsVerification?> = arrayOfNulls(size)
    }
}
