/*
 * Alert text with a numeric type, parceled by hand: writeToParcel writes text then type, and the
 * private constructor reads them back in that order, so both must change together.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class AlertMessage(
    @Json(name = "text")
    val text: String,
    @Json(name = "alertType")
    val alertType : Int
): Parcelable {
    /**
     * Only the raw code is stored and parceled; it is mapped on each call.
     */
    fun getAlertTypeEnum(): AlertType {
        return AlertType.fromCode(alertType)
    }

    companion object CREATOR : Parcelable.Creator<AlertMessage> {
        override fun createFromParcel(parcel: Parcel): AlertMessage {
            return AlertMessage(parcel)
        }

        override fun newArray(size: Int): Array<AlertMessage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The !! throws if the parcel holds a null string.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(alertType)
    }
}
