/*
 * Carries nine optional text fields for customer-facing contract and FAQ texts, and moves them
 * across Android Parcels. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Both lists must
 * therefore change together.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class CustomerContractModel(
    var customer:String?,
    var permission:String?,
    var personelDataPermission:String?,
    var faq:String?,
    var clapFaq:String?,
    var privacyContract:String?,
    var registerCardContract:String?,
    var aboutWallet:String?,
    var walletContract:String?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * A null field is written as a null string and comes back as null, because each slot is read
     * with readString.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customer)
        parcel.writeString(permission)
        parcel.writeString(personelDataPermission)
        parcel.writeString(faq)
        parcel.writeString(clapFaq)
        parcel.writeString(privacyContract)
        parcel.writeString(registerCardContract)
        parcel.writeString(aboutWallet)
        parcel.writeString(walletContract)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerContractModel> {
        override fun createFromParcel(parcel: Parcel): CustomerContractModel {
            return CustomerContractModel(parcel)
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<CustomerContractModel?> {
            return arrayOfNulls(size)
        }
    }
}
