/*
 * Carries a latitude/longitude pair as a Parcelable with value equality. Latitude is written and
 * read before longitude.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable

class LocationViewModel(private val latitude: Double, private val longitude: Double) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written after latitude; createFromParcel reads in this same order, and swapping either
        // side would swap the coordinates.
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationViewModel) return false

        // compareTo rather than == makes NaN equal to NaN and 0.0 unequal to -0.0, consistent with
        // Double.hashCode.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocationViewModel(latitude=$latitude, longitude=$longitude)"
    }

    companion object CREATOR : Parcelable.Creator<LocationViewModel> {
        /**
         * The first double read becomes latitude and the second longitude, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): LocationViewModel {
            return LocationViewModel(
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<LocationViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
