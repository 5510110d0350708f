/*
 * Parcelable request model that carries card entry data, order and installment identifiers, a
 * chosen saved card, external encrypted data and a payment nonce between Android components.
 * writeToParcel and Creator.createFromParcel must agree field by field on order and encoding.
 * Strings are written as they are. Each nullable Boolean or Int is written as a presence flag
 * followed by its value.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class CreditCardRequestModel(
    private val number: String? = null,
    private val bankOrderId: String? = null,
    private val month: String? = null,
    private val year: String? = null,
    private val cvv: String? = null,
    val registerCard: Boolean? = null,
    private val installmentId: Int? = null,
    private val selectedCardId: Int? = null,
    private val externalEncryptedData: String? = null,
    private val paymentMethodNonce: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the parcel format. Reordering or adding a field needs the same change in
     * createFromParcel, or every later read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(number)
            writeString(bankOrderId)
            writeString(month)
            writeString(year)
            writeString(cvv)
            if (registerCard == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The Boolean is stored as an Int, 1 for true and 0 for false, because only Ints
                // are written for this field.
                writeInt(if (registerCard) 1 else 0)
            }
            if (installmentId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(installmentId)
            }
            if (selectedCardId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(selectedCardId)
            }
            writeString(externalEncryptedData)
            writeString(paymentMethodNonce)
        }
    }

    class Creator : Parcelable.Creator<CreditCardRequestModel> {
        override fun createFromParcel(parcel: Parcel): CreditCardRequestModel {
            return CreditCardRequestModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CreditCardRequestModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditCardRequestModel> = Creator()
    }
}
