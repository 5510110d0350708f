/*
 * Carries registration input between Android components by flattening it into a Parcel and
 * rebuilding it in the same field order. writeToParcel and CREATOR.createFromParcel must stay in
 * lockstep. Each nullable non-string field is written as a presence int followed by its value,
 * while strings and savedCardId are written directly. Reordering or adding a field on only one
 * side shifts every later read.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class RegisterModel(private var name: String? = null, private var email: String? = null, private var password: String? = null, private var permission: Boolean? = null,
                         private var orderId: Int? = null, private var customerTracking: CustomerTrackingRequest? = null, private var hasFacebookCampaign: Boolean? = null, private var utmSource: String? = null,
                         private var utmCampaign: String? = null, var savedCardId: Int = 0, private var emailVerificationCode: String? = null) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(password)
        // Example: permission = false writes 1 then 0. Reading gets flag 1 and then 0, which gives
        // false rather than null.
        if (permission == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            permission?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        if (orderId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            orderId?.let { parcel.writeInt(it) }
        }
        if (customerTracking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes itself inline here, so its bytes sit between the orderId
            // and hasFacebookCampaign entries.
            customerTracking?.writeToParcel(parcel, flags)
        }
        if (hasFacebookCampaign == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            hasFacebookCampaign?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        parcel.writeString(utmSource)
        parcel.writeString(utmCampaign)
        // savedCardId is non-null with a default of 0, so it has no presence flag.
        parcel.writeInt(savedCardId)
        parcel.writeString(emailVerificationCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegisterModel> {
        /**
         * Kotlin evaluates the arguments left to right, which lets consecutive readInt calls pair
         * each flag with its value.
         */
        override fun createFromParcel(parcel: Parcel): RegisterModel {
            // Nullable values are preceded by a presence flag (0 = null)
            return RegisterModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else CustomerTrackingRequest.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) {
                    parcel.readInt() != 0
                } else
                    null,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<RegisterModel?> {
            return arrayOfNulls(size)
        }
    }
}
