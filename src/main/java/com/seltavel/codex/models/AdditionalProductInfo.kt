/*
 * Carries per-product delivery details and an optional DeliveryCheckout, and moves them through an
 * Android Parcel. The Parcel constructor reads fields in the order writeToParcel writes them, and
 * the nested delivery is written and read by DeliveryCheckout's own parcel code inside the same
 * stream.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AdditionalProductInfo(
    var address: String?,
    var dateText: String?,
    var deliveryText: String,
    var deliveryType: Int,
    var isMultipleAddress: Boolean,
    var productImage: List<String> = mutableListOf(),
    var productName: String,
    var receiverName: String?,
    var delivery: DeliveryCheckout?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else DeliveryCheckout.CREATOR.createFromParcel(parcel) }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(dateText)
        parcel.writeString(deliveryText)
        parcel.writeInt(deliveryType)
        // Stored as 1 or 0; the reader treats any non-zero Int as true.
        parcel.writeInt(if (isMultipleAddress) 1 else 0)
        parcel.writeStringList(productImage)
        parcel.writeString(productName)
        parcel.writeString(receiverName)
        if (delivery == null) parcel.writeInt(0) else { parcel.writeInt(1); delivery!!.writeToParcel(parcel,flags) }
    }

    companion object CREATOR : Parcelable.Creator<AdditionalProductInfo> {
        override fun createFromParcel(parcel: Parcel): AdditionalProductInfo {
            return AdditionalProductInfo(parcel)
        }

        override fun newArray(size: Int): Array<AdditionalProductInfo?> {
            return arrayOfNulls(size)
        }
    }
}
