/*
 * Carries a url and a phone string through a Parcel; both must be non-null.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable

data class ArMessageDetailViewModel(
    private val url: String,
    private val phone: String
) : Parcelable {
    /**
     * Reads url then phone. Because of !!, a null string from the parcel throws
     * NullPointerException rather than producing the object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * The write order, url then phone, must match the constructor's reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(phone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArMessageDetailViewModel> {
        override fun createFromParcel(parcel: Parcel): ArMessageDetailViewModel {
            return ArMessageDetailViewModel(parcel)
        }

        override fun newArray(size: Int): Array<ArMessageDetailViewModel?> {
            return arrayOfNulls(size)
        }
    }


}
