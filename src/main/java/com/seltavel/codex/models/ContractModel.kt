/*
 * Carries a contract entry parsed from JSON keys "text" and "url", plus a mutable expanded flag,
 * as a Parcelable; writing and reading must keep the same field order.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContractModel(
        @SerializedName("text") val branchName: String,
        @SerializedName("url") val contract : String,
        var expanded : Boolean
):  Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(branchName)
                parcel.writeString(contract)
                // The expanded flag travels as an int, 1 or 0, and reading treats any non-zero
                // value as true.
                parcel.writeInt(if (expanded) 1 else 0)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<ContractModel> {
                override fun createFromParcel(parcel: Parcel): ContractModel {
                        // Reads the fields in write order; a null string fails the !! check.
                        return ContractModel(
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readInt() != 0
                        )
                }

                override fun newArray(size: Int): Array<ContractModel?> {
                        return arrayOfNulls(size)
                }
        }
}
