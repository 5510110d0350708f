/*
 * Holds one selectable key/value entry that Moshi parses from JSON and that is passed between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel must use the same
 * field order: key, then value, then the selection flag stored as an int.
 */
package com.rallemex.data.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class SelectValue(
    @field:Json(name = "key") override val key: Int,
    @field:Json(name = "value") override val value: String,
    @field:Json(name = "isSelected") var isSelected: Boolean = false
) : AbsDropDownModel() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(key)
        dest.writeString(value)
        dest.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SelectValue> {
        override fun createFromParcel(parcel: Parcel): SelectValue = SelectValue(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<SelectValue?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectValue> = Creator()
    }
}
