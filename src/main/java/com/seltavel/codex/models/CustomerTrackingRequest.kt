/*
 * Wraps a single non-null id string so it can be passed through Android Parcels. Equality and
 * hashing depend on that id alone.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

class CustomerTrackingRequest(
    private val uuId: String
) : Parcelable {
    /**
     * Reads the one string that writeToParcel wrote; the !! makes a null read throw rather than
     * build an object with a null id.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomerTrackingRequest) return false

        if (uuId != other.uuId) return false

        return true
    }

    override fun hashCode(): Int {
        val result = uuId.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomerTrackingRequest(uuId=$uuId)"
    }

    /**
     * The framework uses this to rebuild instances through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<CustomerTrackingRequest> {
        override fun createFromParcel(parcel: Parcel): CustomerTrackingRequest {
            return CustomerTrackingRequest(parcel)
        }

        override fun newArray(size: Int): Array<CustomerTrackingRequest?> {
            return arrayOfNulls(size)
        }
    }

}
