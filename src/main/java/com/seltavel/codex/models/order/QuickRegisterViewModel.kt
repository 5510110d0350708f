/*
 * Carries the quick-register permission flag, email and name-surname. Gson maps them from JSON,
 * and Android components pass them around as a Parcelable, so the write and read orders must match
 * field for field.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class QuickRegisterViewModel(
    @SerializedName("isPermission") val isPermission: Boolean?,
    @SerializedName("email") val email: String?,
    @SerializedName("nameSurname") val nameSurname: String?
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes. readValue keeps a null permission flag as
     * null rather than false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(isPermission)
        parcel.writeString(email)
        parcel.writeString(nameSurname)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuickRegisterViewModel> {
        override fun createFromParcel(parcel: Parcel): QuickRegisterViewModel {
            return QuickRegisterViewModel(parcel)
        }

        override fun newArray(size: Int): Array<QuickRegisterViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
