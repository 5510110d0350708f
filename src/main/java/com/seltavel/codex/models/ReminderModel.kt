/*
 * Carries one reminder's date, recipient, message, lead time, special day and optional order
 * details between Android components as a Parcel. The secondary constructor reads the fields back
 * in exactly the order writeToParcel writes them, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class ReminderModel(
    val id: Int,
    val day : Int,
    val month : Int,
    private val message : String,
    val name : String,
    val phoneNumber : String,
    private val beforeRemindDay : Int,
    val isSendEmailOrSms : Boolean,
    val specialDayId : Int,
    val specialDayName : String,
    val phoneCountryId : Int,
    var orderProductToken: String? = null,
    private var isFromThanks: Boolean = false,
    val successMessage: String? = null,
    val subTitle: String? = null
) : Parcelable {

    /**
     * Reads must mirror writeToParcel one for one, because moving a single read shifts every later
     * value into the wrong field. Only the three nullable strings are read without !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(day)
        parcel.writeInt(month)
        parcel.writeString(message)
        parcel.writeString(name)
        parcel.writeString(phoneNumber)
        parcel.writeInt(beforeRemindDay)
        // Written as 1 or 0 so that the read side's != 0 check turns 1 back into true and 0 into
        // false.
        parcel.writeInt(if (isSendEmailOrSms) 1 else 0)
        parcel.writeInt(specialDayId)
        parcel.writeString(specialDayName)
        parcel.writeInt(phoneCountryId)
        parcel.writeString(orderProductToken)
        parcel.writeInt(if (isFromThanks) 1 else 0)
        parcel.writeString(successMessage)
        parcel.writeString(subTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up.
     */
    companion object CREATOR : Parcelable.Creator<ReminderModel> {
        override fun createFromParcel(parcel: Parcel): ReminderModel {
            return ReminderModel(parcel)
        }

        override fun newArray(size: Int): Array<ReminderModel?> {
            return arrayOfNulls(size)
        }
    }
}
