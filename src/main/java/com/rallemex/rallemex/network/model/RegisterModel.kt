/*
 * Carries the registration request, with Moshi's @Json annotations mapping each property to its
 * JSON key, and makes it Parcelable so Android can pass it between components. writeToParcel and
 * RegisterModelCreator.createFromParcel must agree field by field on order and encoding. Strings
 * are written directly, while nullable Boolean, Int and nested values get a presence flag.
 * savedCardId is a plain int. CREATOR gives the platform the creator it uses to rebuild the
 * object.
 */
package com.rallemex.rallemex.network.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import app.model6.CustomerTrackingRequest

/**
 * Every property is mutable and has a default, so RegisterModel() builds an empty request that
 * callers fill in field by field; savedCardId is the only non-nullable one and starts at 0.
 */
data class RegisterModel(
        @field:Json(name = "name")
        var name: String? = null,
        @field:Json(name = "email")
        var email: String? = null,
        @field:Json(name = "password")
        var password: String? = null,
        @field:Json(name = "permission")
        var permission: Boolean? = null,
        @field:Json(name = "orderId")
        var orderId: Int? = null,
        @field:Json(name = "customerTracking")
        var customerTracking: CustomerTrackingRequest? = null,
        @field:Json(name = "hasFacebookCampaign")
        var hasFacebookCampaign: Boolean? = null,
        @field:Json(name = "utmSource")
        var utmSource: String? = null,

        @field:Json(name = "utmCampaign")
        var utmCampaign: String? = null,

        @field:Json(name = "savedCardId")
        var savedCardId: Int = 0,

        @field:Json(name = "emailVerificationCode")
        var emailVerificationCode: String? = null
) : Parcelable {


    /**
     * Zero means no file descriptors are among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0 or 1) followed by the value itself.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        dest.writeString(this.email)
        dest.writeString(this.password)
        if (this.permission == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // After the flag, true is written as 1 and false as 0, so permission=false writes 1,0
            // while permission=null writes only 0.
            dest.writeInt(if (permission!!) 1 else 0)
        }
        if (this.orderId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(orderId!!)
        }
        if (this.customerTracking == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes its own fields inline here, and the reader must consume
            // exactly those through the CustomerTrackingRequest creator.
            customerTracking!!.writeToParcel(dest, flags)
        }
        if (this.hasFacebookCampaign == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasFacebookCampaign!!) 1 else 0)
        }
        dest.writeString(this.utmSource)
        dest.writeString(this.utmCampaign)
        dest.writeInt(this.savedCardId)
        dest.writeString(this.emailVerificationCode)
    }

    class RegisterModelCreator : Parcelable.Creator<RegisterModel> {
        override fun createFromParcel(parcel: Parcel): RegisterModel {
            // Arguments are read in the same sequence writeToParcel wrote them, and they must also
            // follow constructor order. Each flagged field reads its value only when the flag is
            // nonzero, so a null consumes a single int. The hasFacebookCampaign test is written
            // the other way round but decodes the same way. Reordering either side shifts every
            // later field.
            return RegisterModel(parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    (if (parcel.readInt() == 0) null else parcel.readInt() != 0),
                    (if (parcel.readInt() == 0) null else parcel.readInt()),
                    (if (parcel.readInt() == 0) null else parcelableCreator<CustomerTrackingRequest>().createFromParcel(parcel)),
                    (if (parcel.readInt() != 0) parcel.readInt() != 0 else null),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RegisterModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterModel> = RegisterModelCreator()
    }

}
