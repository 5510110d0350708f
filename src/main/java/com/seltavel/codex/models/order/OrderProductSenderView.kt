/*
 * Sends an order's sender name, address, phone and phone country id through an Android Parcel.
 * writeToParcel writes three nullable strings and then an int, and Creator reads them back in that
 * same order.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable

data class OrderProductSenderView(
    var name: String?,
    var address: String?,
    val phone: String?,
    val phoneCountryId: Int ) : Parcelable{

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(address)
        dest.writeString(phone)
        // phoneCountryId is a non-null Int, so it is written with no presence flag and always
        // takes exactly one int.
        dest.writeInt(phoneCountryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OrderProductSenderView> {
        override fun createFromParcel(parcel: Parcel): OrderProductSenderView {
            return OrderProductSenderView(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<OrderProductSenderView?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderProductSenderView> = Creator()
    }
}
