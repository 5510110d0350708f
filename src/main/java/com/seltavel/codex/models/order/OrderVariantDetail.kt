/*
 * Parcelable name/value pair describing one variant of an ordered product. Both strings are
 * written in order and read back with !!, so a parcel that holds null in either slot makes
 * createFromParcel throw.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable

data class OrderVariantDetail(
                val name: String,
                val value: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<OrderVariantDetail> {
        override fun createFromParcel(parcel: Parcel): OrderVariantDetail {
            return OrderVariantDetail(parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OrderVariantDetail?> {
            return arrayOfNulls(size)
        }
    }
}
