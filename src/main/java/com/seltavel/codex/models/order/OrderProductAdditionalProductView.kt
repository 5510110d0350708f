/*
 * Carries an image, a quantity, an optional name and code, and an optional price through an
 * Android Parcel. A Parcel stores no field names, so writeToParcel and the Parcel constructor must
 * handle the same fields in the same order. CREATOR sends every read to that constructor.
 */
package com.seltavel.codex.models.order

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class OrderProductAdditionalProductView(
        val image: String,
        val quantity: Int,
        val name: String?,
        val code: String?,
        val price: PriceViewModel?
) : Parcelable {
    /**
     * Reads the fields in write order. A null image throws at the !!. The int read before the
     * price picks null (0) or a nested price read through the PriceViewModel creator.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<PriceViewModel>().createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeInt(quantity)
        parcel.writeString(name)
        parcel.writeString(code)
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OrderProductAdditionalProductView> {
        override fun createFromParcel(parcel: Parcel) = OrderProductAdditionalProductView(parcel)
        override fun newArray(size: Int) = arrayOfNulls<OrderProductAdditionalProductView?>(size)
    }
}
