/*
 * Carries a phone number and optional order and customer tokens to a verification step, as a
 * hand-written Parcelable. The VerifyType is not written field by field: writeToParcel hands it
 * the parcel, and CREATOR reads it back through the parcelize-generated creator.
 */
package com.seltavel.codex.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class PhoneConfirmationData(
    val phone: String,
    val orderToken: String? = null,
    val customerToken: String? = null,
    val type: VerifyType = VerifyType.Other
): Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhoneConfirmationData> {
            override fun createFromParcel(parcel: Parcel): PhoneConfirmationData {
                return PhoneConfirmationData(
                    phone = parcel.readString()!!,
                    orderToken = parcel.readString(),
                    customerToken = parcel.readString(),
                    type= parcelableCreator<VerifyType>().createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<PhoneConfirmationData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel: three strings, then the VerifyType's own data
     * last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeString(orderToken)
        parcel.writeString(customerToken)
        type.writeToParcel(parcel,flags)
    }
}
