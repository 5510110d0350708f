/*
 * A Parcelable that pairs an optional list of name-value items with a flex flag and a flex address
 * text. The writer emits a presence marker, the item count and the items, then the flag as an int
 * and then the string. The creator reads back the same sequence.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Receiver(val items: List<NameValue>?, val isFlex: Boolean, val flexAddressText: String) :
    Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Two items write 1, 2 and then both items' payloads. A null list writes a single 0 and no
        // count.
        if (null == items) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            if (items.isNotEmpty()) {
                items.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeInt(if (isFlex) 1 else 0)
        parcel.writeString(flexAddressText)
    }

    companion object CREATOR : Parcelable.Creator<Receiver> {
        override fun createFromParcel(parcel: Parcel): Receiver {
            return Receiver(
                if(parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = arrayListOf<NameValue>()
                    (0 until size).forEach { _ ->
                        list.add(NameValue.CREATOR.createFromParcel(parcel))
                    }
                    list
                }, parcel.readInt() != 0, parcel.readString() as String
            )
        }

        override fun newArray(size: Int): Array<Receiver?> = arrayOfNulls(size)
    }
}
