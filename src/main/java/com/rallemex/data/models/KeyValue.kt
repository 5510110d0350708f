/*
 * Drop-down entry that Moshi reads from JSON and that is parceled by hand.
 */
package com.rallemex.data.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class KeyValue(
    @Json(name = "key") override val key: Int,
    @Json(name = "value") override val value: String
) : AbsDropDownModel() {

    override fun describeContents(): Int = 0

    /**
     * Writes the key, then the value; createFromParcel reads them back in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(key)
        dest.writeString(value)
    }

    class Creator : Parcelable.Creator<KeyValue> {
        override fun createFromParcel(parcel: Parcel): KeyValue {
            // A null string read here throws, because value is non-null.
            return KeyValue(parcel.readInt(), parcel.readString()!!)

        }

        override fun newArray(size: Int): Array<KeyValue?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KeyValue> = Creator()
    }
}
