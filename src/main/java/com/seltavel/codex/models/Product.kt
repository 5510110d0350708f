/*
 * A product reference that can travel through an Android Parcel, with every field nullable. The
 * nullable Int id is written as a presence flag followed by its value, and the Parcel constructor
 * reads the fields in the same order that writeToParcel writes them.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Product(
        val code: String?,
        val id: Int?,
        val imagePath: String?,
        val link: String?,
        val name: String?
) : Parcelable {
    /**
     * The id argument reads the flag first and reads the value only if the flag is nonzero: flag 1
     * then 42 gives id 42, while flag 0 gives null and reads nothing more.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // id is written as a presence flag, followed by the value when present
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(imagePath)
        parcel.writeString(link)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds products through this CREATOR from a Parcel written by writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(parcel)
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

}
