/*
 * Describes a country entry with an id and three strings, with equality, hashing, toString and
 * Parcelable support. Reading goes through the secondary constructor, which
 * CREATOR.createFromParcel calls. That constructor must consume fields in the order writeToParcel
 * writes them.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

class DefaultCountryModel(private var id: Int, private var flag: String, private var text: String, private var code: String) : Parcelable {

    /**
     * A null string read from the parcel becomes an empty string here instead of throwing, unlike
     * the !! reads in the other models.
     */
    constructor(parcel: Parcel) : this(
         parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Writes id, flag, text and code. The Parcel constructor above reads them back in that same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(flag)
        parcel.writeString(text)
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultCountryModel) return false

        if (id != other.id) return false
        if (flag != other.flag) return false
        if (text != other.text) return false
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + flag.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + code.hashCode()
        return result
    }
    override fun toString(): String {
        return "DefaultCountryModel(id=$id, flag=$flag, text=$text, code=$code)"
    }companion object CREATOR : Parcelable.Creator<DefaultCountryModel> {
        override fun createFromParcel(parcel: Parcel): DefaultCountryModel {
            // Delegates to the Parcel constructor, so the read order is defined in one place.
            return DefaultCountryModel(parcel)
        }

        override fun newArray(size: Int): Array<DefaultCountryModel?> {
            return arrayOfNulls(size)
        }
    }

}
