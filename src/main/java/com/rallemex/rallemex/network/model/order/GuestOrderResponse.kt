/*
 * Holds the hashed customer and order identifiers returned for a guest order, plus an orderId set
 * locally, and makes the object Parcelable so it can be passed between Android components.
 * writeToParcel and createFromParcel must handle the three strings in the same order.
 */
package com.rallemex.rallemex.network.model.order

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class GuestOrderResponse(
        @field:Json(name = "customerIdHashed") val customerIdHashed: String?,
        @field:Json(name = "orderNoHashed") val orderNoHashed: String?,
        // Transient field: skipped by JSON (de)serialization, still parcelled
        @Transient @field:Json(name = "orderId") var orderId: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(customerIdHashed)
        dest.writeString(orderNoHashed)
        dest.writeString(orderId)
    }

    companion object CREATOR : Parcelable.Creator<GuestOrderResponse> {

        /**
         * Reads the strings back in the order they were written; a null written by writeString
         * comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): GuestOrderResponse {
            return GuestOrderResponse(
                    customerIdHashed = parcel.readString(),
                    orderNoHashed = parcel.readString(),
                    orderId = parcel.readString())
        }

        override fun newArray(size: Int): Array<GuestOrderResponse?> = arrayOfNulls(size)
    }
}
