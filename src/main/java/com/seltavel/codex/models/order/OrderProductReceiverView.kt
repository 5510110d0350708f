/*
 * Sends an order's receiver name, address, location and contact details through an Android Parcel,
 * and every field may be null. Strings go through writeString and readString, which carry null
 * themselves. Nullable Int and Boolean fields are written with a leading flag int instead.
 * createFromParcel mirrors writeToParcel read for read, so the two must stay in identical order.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable

data class OrderProductReceiverView(
    var name: String?,
    var address: String?,
    var locationName: String?,
    val cityName: String?,
    val regionName: String?,
    val phone: String?,
    val addressType: Int?,
    val addressTypeValue: String?,
    val deliverName: String?,
    val countryId: Int?,
    val cityId: Int?,
    val extIntNo: String?,
    val isAddressUpdatable: Boolean?,
    val isFlex: Boolean?
    ) : Parcelable {

    // Nullable values are written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // These strings need no flag because Parcel.writeString records null and readString
        // returns it.
        dest.writeString(name)
        dest.writeString(address)
        dest.writeString(locationName)
        dest.writeString(cityName)
        dest.writeString(regionName)
        dest.writeString(phone)
        // For addressType = 3 the parcel gets 1 and then 3. For null it gets a single 0, so the
        // reader must skip the second read in that case.
        if (addressType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(addressType)
        }
        dest.writeString(addressTypeValue)
        dest.writeString(deliverName)
        if (countryId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(countryId)
        }
        if (cityId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cityId)
        }
        dest.writeString(extIntNo)
        if (isAddressUpdatable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A nullable boolean has three layouts: null is [0], true is [1, 1] and false is [1,
            // 0].
            dest.writeInt(if (isAddressUpdatable) 1 else 0)
        }
        if (isFlex == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isFlex) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OrderProductReceiverView> {
        override fun createFromParcel(parcel: Parcel): OrderProductReceiverView {
            // Each `if (parcel.readInt() == 0) null else ...` reads the flag first and reads the
            // value only when the flag is nonzero. This matches the one-int or two-int layout
            // written above. Arguments are evaluated in order, so each read's position decides
            // which field it fills.
            return OrderProductReceiverView(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<OrderProductReceiverView?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * This static field is what Android looks up to rebuild this type from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderProductReceiverView> = Creator()
    }
}
