/*
 * Parcelable data class pairing an integer type with a URL; equality, hashing and copy come from
 * the data class.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Invoice(
        val type: Int,
        val url: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes type, then url. createFromParcel reads them in the same order, and its non-null
     * assertion throws if url comes back null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<Invoice> {
            override fun createFromParcel(parcel: Parcel): Invoice {
                return Invoice(parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Invoice?> {
                return arrayOfNulls(size)
            }
        }
    }

}
