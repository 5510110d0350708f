/*
 * Carries an order summary's display strings and an optional show flag across Android Parcels.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, or later
 * reads pick up the wrong values.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Summary(
    val formattedOrderDate : String?,
    val isShow : Boolean?,
    val orderDate : String?,
    val orderItemsStatusText : String?,
    val totalPrice : String?
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(formattedOrderDate)
        // A null Boolean is written as a single marker 0. A non-null one is written as marker 1
        // followed by 1 or 0, so false becomes 1, 0.
        if(isShow == null) {
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if(isShow) 1 else 0)
        }
        dest.writeString(orderDate)
        dest.writeString(orderItemsStatusText)
        dest.writeString(totalPrice)
    }

    companion object CREATOR : Parcelable.Creator<Summary> {
        override fun createFromParcel(parcel: Parcel): Summary {
            with(parcel){
                // The second readInt runs only when the marker is nonzero, which mirrors the one
                // or two ints that writeToParcel emits.
                return Summary(
                    formattedOrderDate = readString(),
                    isShow = if (readInt() == 0) null else readInt() != 0,
                    orderDate = readString(),
                    orderItemsStatusText = readString(),
                    totalPrice = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<Summary?> {
            return arrayOfNulls(size)
        }
    }
}
