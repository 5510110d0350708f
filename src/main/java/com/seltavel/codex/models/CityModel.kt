/*
 * Describes a city address with nullable ids and names, and writes it into an Android Parcel and
 * reads it back by hand. writeToParcel and createFromParcel must handle the five properties in the
 * same order, with each nullable Int stored as a presence flag.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CityModel(var addressId: Int?,
                     var regionIdList: String?,
                     var districtName: String?,
                     var addressName: String? = null,
                     val cityId: Int?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // nullable ints are written as a presence flag followed by the value
        if(addressId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The !! is needed because addressId is a var, which blocks a smart cast; cityId is a
            // val and needs none.
            dest.writeInt(addressId!!)
        }
        dest.writeString(regionIdList)
        dest.writeString(districtName)
        dest.writeString(addressName)
        if(cityId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(cityId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CityModel> {
        override fun createFromParcel(parcel: Parcel): CityModel {
            // Reads mirror the writes, so an address id of 5 arrives as 1 then 5, and a null
            // arrives as a single 0.
            return CityModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<CityModel?> {
            return arrayOfNulls(size)
        }
    }
}
