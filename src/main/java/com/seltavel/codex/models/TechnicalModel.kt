/*
 * Carries a named technical detail, with a list of values and a single string value, through
 * Parcels. Equality compares all three fields, but hashing uses only two of them.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class TechnicalModel(
    val detailName : String,
    val detailValueList : List<String>,
    val detailValueStr : String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return other is TechnicalModel && detailName == other.detailName && detailValueList == other.detailValueList && detailValueStr == other.detailValueStr
    }

    override fun hashCode(): Int {
        // Multiplies the name and string hashes and leaves out detailValueList. Equal objects
        // still hash equally. If either hash is 0, the result is 0.
        return detailName.hashCode() * 31 * (detailValueStr.hashCode() * 31)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(detailName)
        dest.writeStringList(detailValueList)
        dest.writeString(detailValueStr)
    }

    companion object CREATOR : Parcelable.Creator<TechnicalModel> {
        override fun createFromParcel(parcel: Parcel): TechnicalModel {
            // The !! assertions throw NullPointerException if a read returns null. writeToParcel
            // writes only non-null values, so its output reads back without throwing.
            return TechnicalModel(
                detailName = parcel.readString()!!,
                detailValueList = parcel.createStringArrayList()!!,
                detailValueStr = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TechnicalModel?> {
            return arrayOfNulls(size)
        }
    }
}
