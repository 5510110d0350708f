/*
 * Signup details tied to an order, parceled by hand as email, name, orderId, then phone.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class RegisterCardSignup(
    val email: String,
    val name: String,
    val orderId: Int,
    private val phone: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(email)
        writeString(name)
        writeInt(orderId)
        writeString(phone)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegisterCardSignup> {
            // Reads back in the exact write order, and each readString is asserted non-null, so a
            // parcel holding a null string throws a NullPointerException here.
            override fun createFromParcel(parcel: Parcel) = RegisterCardSignup(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<RegisterCardSignup?>(size)
        }
    }
}
