/*
 * Pairs a pay type with bank-info text and gives the pair value equality. It parcels the pair by
 * writing the two strings in order and reading them back in that same order.
 */
package com.seltavel.codex.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class PaySegmentModel(
    val payType: String?,
    val paymentBankInfo: String?
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaySegmentModel) return false

        if (payType != other.payType) return false
        if (paymentBankInfo != other.paymentBankInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // Nulls hash to 0, so a segment with both fields null hashes to 31 * 0 + 0 = 0.
        var result = payType?.hashCode() ?: 0
        result = 31 * result + (paymentBankInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaySegmentModel(payType=$payType, paymentBankInfo=$paymentBankInfo)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so no presence marker is needed. The order here must match the two
     * readString calls in CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(payType)
        parcel.writeString(paymentBankInfo)
    }

    companion object CREATOR : Parcelable.Creator<PaySegmentModel> {
        override fun createFromParcel(parcel: Parcel): PaySegmentModel {
            // Kotlin evaluates arguments left to right, so the first read becomes payType and the
            // second becomes paymentBankInfo.
            return PaySegmentModel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PaySegmentModel?> {
            return arrayOfNulls(size)
        }
    }
}
