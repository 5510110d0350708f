/*
 * Parcelable contact record of name, phone, phone country id and email, written and rebuilt field
 * by field; @Keep protects it from code shrinking.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Sender(
    val name: String,
    val phone: String,
    val phoneCountryId: Int,
    val email: String
) : Parcelable{

    /**
     * Writes name, phone, phoneCountryId, email in this order; createFromParcel reads the same
     * order, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel)
        {
            writeString(name)
            writeString(phone)
            writeInt(phoneCountryId)
            writeString(email)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Sender> {

        override fun createFromParcel(parcel: Parcel): Sender {
            // Each !! throws if a string reads back as null, which a parcel written by
            // writeToParcel cannot produce.
            return Sender(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!)
        }

        /**
         * Returns an all-null array of the requested size, as the Creator contract expects.
         */
        override fun newArray(size: Int): Array<Sender?> {
            return arrayOfNulls(size)
        }
    }
}
