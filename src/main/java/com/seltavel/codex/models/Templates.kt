/*
 * Pairs small and large strings with a mutable selection flag and passes them through Parcels.
 * Equality and hashing include the flag, so the same pair compares differently once it is
 * selected.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

class Templates(
    val small: String? = null,
    val large: String? = null,
    var isSelected: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // There is no identity check. Each field is compared in turn, and the first mismatch
        // returns false.
        if (other !is Templates) return false
        else if (this.small != other.small) return false
        else if (this.large != other.large) return false
        else if (this.isSelected != other.isSelected) return false
        return true
    }

    override fun hashCode(): Int {
        var result = small?.hashCode() ?: 0
        result = 31 * result + (large?.hashCode() ?: 0)
        // Because isSelected is mixed in here, toggling it changes the hash of an object that is
        // already stored in a hash-based collection.
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "Templates(small=$small, large=$large, isSelected=$isSelected)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(small)
            writeString(large)
            // The flag is written as 1 or 0. createFromParcel treats any nonzero int as true.
            writeInt(if (isSelected) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Templates> {
        override fun createFromParcel(parcel: Parcel): Templates {
            // Arguments are evaluated left to right, so the reads follow the write order: small,
            // large, then the flag.
            return Templates(parcel.readString(), parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Templates?> {
            return arrayOfNulls(size)
        }
    }
}
