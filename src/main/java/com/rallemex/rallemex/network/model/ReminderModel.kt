/*
 * Holds one reminder exchanged with the API, with Moshi mapping each property to its JSON key, and
 * is Parcelable so it can move between Android components. No presence flags are used here.
 * Strings go through writeString, Booleans are stored as 1 or 0 ints, and ReminderModelCreator
 * reads them back in the same sequence.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * Only orderProductToken and isFromThanks are var, and only the last four properties have
 * defaults.
 */
data class ReminderModel(
        @field:Json(name = "id") val id: Int,
        @field:Json(name = "day") val day: Int,
        @field:Json(name = "month") val month: Int,
        @field:Json(name = "message") val message: String,
        @field:Json(name = "name") val name: String,
        @field:Json(name = "phoneNumber") val phoneNumber: String,
        @field:Json(name = "beforeRemindDay") val beforeRemindDay: Int,
        @field:Json(name = "isSendEmailOrSms") val isSendEmailOrSms: Boolean,
        @field:Json(name = "specialDayId") val specialDayId: Int,
        @field:Json(name = "specialDayName") val specialDayName: String,
        @field:Json(name = "phoneCountryId") val phoneCountryId: Int,
        @field:Json(name = "orderProductToken") var orderProductToken: String? = null,
        @field:Json(name = "isFromThanks") var isFromThanks: Boolean = false,
        @field:Json(name = "successMessage") val successMessage: String? = null,
        @field:Json(name = "subTitle") val subTitle: String? = null


) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the only layout the creator knows, so both sides must change
     * together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeInt(this.day)
        dest.writeInt(this.month)
        dest.writeString(this.message)
        dest.writeString(this.name)
        dest.writeString(this.phoneNumber)
        dest.writeInt(this.beforeRemindDay)
        // The reader treats any nonzero int as true.
        dest.writeInt(if (isSendEmailOrSms) 1 else 0)
        dest.writeInt(specialDayId)
        dest.writeString(specialDayName)
        dest.writeInt(phoneCountryId)
        dest.writeString(orderProductToken)
        dest.writeInt(if (isFromThanks) 1 else 0)
        dest.writeString(successMessage)
        dest.writeString(subTitle)
    }

    class ReminderModelCreator : Parcelable.Creator<ReminderModel> {
        override fun createFromParcel(parcel: Parcel): ReminderModel {
            // The !! asserts on message, name, phoneNumber and specialDayName match their non-null
            // types. orderProductToken, successMessage and subTitle are passed through as read,
            // null included. Arguments are positional, so they must follow constructor order.
            return ReminderModel(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readInt(),
                    parcel.readInt() != 0, parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ReminderModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReminderModel> = ReminderModelCreator()
    }

}
