/*
 * Holds hashed customer and order identifiers returned for a guest order, plus an optional
 * orderId. The type can be passed through a Parcel. Its three nullable strings are written and
 * read in one fixed order.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class GuestOrderResponse(
    val customerIdHashed: String?,
    val orderNoHashed: String?,
    @Transient var orderId: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerIdHashed)
        parcel.writeString(orderNoHashed)
        // orderId is parcelled even though the field is marked transient, so it survives a Parcel
        // round trip while transient-aware serializers skip it.
        parcel.writeString(orderId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GuestOrderResponse> {
        /**
         * Reads the three strings in write order; a null written for any field comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): GuestOrderResponse {
            return GuestOrderResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GuestOrderResponse?> {
            return arrayOfNulls(size)
        }
    }
}
