/*
 * Carries optional driver and receiver locations as a Parcelable. Each location is prefixed by an
 * int flag: 1 followed by its two doubles, or 0 alone for null. createFromParcel reads a flag,
 * then decodes a location only when the flag is nonzero, driver before receiver.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable

class MapDetailView(
    private val driver: LocationViewModel?, private val receiver: LocationViewModel?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A driver at (1.5, 2.5) writes 1, 1.5, 2.5; a null driver writes only 0.
        driver?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        // The receiver's flag and doubles always follow the driver's data, so the reader can find
        // them in sequence.
        receiver?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapDetailView) return false

        if (driver != other.driver) return false
        if (receiver != other.receiver) return false

        return true
    }

    override fun hashCode(): Int {
        var result = driver?.hashCode() ?: 0
        result = 31 * result + (receiver?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MapDetailView(driver=$driver, receiver=$receiver)"
    }

    companion object CREATOR : Parcelable.Creator<MapDetailView> {
        override fun createFromParcel(parcel: Parcel): MapDetailView {
            // Each run block consumes one flag and, when the flag is nonzero, two doubles, leaving
            // the parcel positioned at the receiver's flag.
            return MapDetailView(parcel.run {
                if (readInt() == 0) null else LocationViewModel.createFromParcel(parcel)
            }, parcel.run {
                if (readInt() == 0) null else LocationViewModel.createFromParcel(parcel)
            })
        }

        override fun newArray(size: Int): Array<MapDetailView?> {
            return arrayOfNulls(size)
        }
    }
}
