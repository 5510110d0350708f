/*
 * Moves a link, a name and an optional OrderItem list through an Android Parcel by hand. The
 * reading constructor must take fields in exactly the order writeToParcel writes them.
 */
package com.seltavel.codex.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class Branche(
    val link: String?,
    val name: String?,
    val orderItems: List<OrderItem>?
    ) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // A 0 flag means the list was null. Otherwise the size follows, so an empty list (flag
            // 1, size 0) comes back as an empty list rather than null.
            if (it == 0) null else {
                val size = parcel.readInt()
                ArrayList<OrderItem>(size).apply {
                    repeat(size) { add(parcelableCreator<OrderItem>().createFromParcel(parcel)) }
                }
            }
          }
      )
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        parcel.writeString(name)
        if(orderItems == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(orderItems.size)
            orderItems.forEach {
                // Each item is written with no presence flag of its own, so the reader rebuilds
                // exactly size items through OrderItem's creator.
                it.writeToParcel(parcel, flags)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<Branche> {
        override fun createFromParcel(parcel: Parcel): Branche =Branche(parcel)

        override fun newArray(size: Int): Array<Branche?> = arrayOfNulls(size)
    }
}
