/*
 * Represents a bank account as a drop-down option, keyed by id and labelled by name, that can pass
 * through a Parcel. writeToParcel writes the int id and then five strings in declaration order,
 * and createFromParcel reads them back in that same order, so the two must change together.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable

import com.rallemex.data.models.AbsDropDownModel

data class BankItem(
    val id: Int,
    val name: String,
    val branchName: String,
    val accountNumber: String,
    val iban: String,
    val description: String
) : AbsDropDownModel(), Parcelable {

    override val key: Int get() = id

    override val value: String get() = name

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(branchName)
        dest.writeString(accountNumber)
        dest.writeString(iban)
        dest.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<BankItem> {
        /**
         * Each string read uses !!, so a missing string throws instead of yielding null.
         */
        override fun createFromParcel(parcel: Parcel) = BankItem(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        /**
         * Returns an all-null array of the requested size.
         */
        override fun newArray(size: Int) = arrayOfNulls<BankItem?>(size)
    }
}
