/*
 * Parcels a single optional badge count as a presence flag, followed by the value only when
 * present. Null writes just 0, and a badge of 5 writes 1 then 5.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ButtonChildAttributes(
    val badgeValue : Int?
) : Parcelable {
    /**
     * Reads only as many ints as writeToParcel wrote, which lets ButtonAttributes embed this data
     * in the middle of its own parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if(it == 0){
                null
            }else{
                parcel.readInt()
            }
        }
    )
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(badgeValue == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(badgeValue)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<ButtonChildAttributes> {
        override fun createFromParcel(parcel: Parcel): ButtonChildAttributes =
            ButtonChildAttributes(parcel)
        override fun newArray(size: Int): Array<ButtonChildAttributes?> = arrayOfNulls(size)
    }
}
