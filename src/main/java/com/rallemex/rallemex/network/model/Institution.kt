/*
 * Holds one institution as a drop-down entry that can travel in a Parcel. The drop-down key and
 * label both come from the name, and the fields are written and read back in one fixed order.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.rallemex.data.models.AbsDropDownModel

data class Institution(
    val name: String,
    val code: String,
    val image: String,
    val isDefault: Boolean,
    val description: String
): AbsDropDownModel(), Parcelable {

    /**
     * Equal names give equal keys, even when code or other fields differ.
     */
    override val key: Int get() = name.hashCode()

    override val value: String get() = name

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(image)
        parcel.writeInt(if (isDefault) 1 else 0)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, and any non-zero int reads
     * back as true.
     */
    companion object CREATOR : Parcelable.Creator<Institution> {
        override fun createFromParcel(parcel: Parcel): Institution {
            return Institution(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Institution?> {
            return arrayOfNulls(size)
        }
    }
}
