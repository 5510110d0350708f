/*
 * Carries device and app details as immutable values: a platform type number, an id string, the
 * app version, the network operator and the OS version. It adds equality, hashing and Parcelable
 * support. writeToParcel writes an int followed by four strings, and CREATOR.createFromParcel
 * reads them back into the constructor in that same order.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

class CustomerTracking(osPlatformType: Int, uuid: String, appVersion: String, gsmOperator: String, osVersion: String) : Parcelable {
    private val osPlatformType: Int = osPlatformType

    private val uuid: String = uuid


    private val appVersion: String = appVersion


    private val gsmOperator: String = gsmOperator


    private val osVersion: String = osVersion

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomerTracking) return false

        if (osPlatformType != other.osPlatformType) return false
        if (uuid != other.uuid) return false
        if (appVersion != other.appVersion) return false
        if (gsmOperator != other.gsmOperator) return false
        if (osVersion != other.osVersion) return false

        return true
    }

    override fun hashCode(): Int {
        // The int platform type seeds the hash directly. Each string is then folded in as 31 *
        // result + hash.
        var result = osPlatformType
        result = 31 * result + uuid.hashCode()
        result = 31 * result + appVersion.hashCode()
        result = 31 * result + gsmOperator.hashCode()
        result = 31 * result + osVersion.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomerTracking(osPlatformType=$osPlatformType, uuid=$uuid, appVersion=$appVersion, gsmOperator=$gsmOperator, osVersion=$osVersion)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel: osPlatformType, uuid, appVersion, gsmOperator,
     * osVersion.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(osPlatformType)
        dest.writeString(uuid)
        dest.writeString(appVersion)
        dest.writeString(gsmOperator)
        dest.writeString(osVersion)
    }

    companion object CREATOR : Parcelable.Creator<CustomerTracking> {
        override fun createFromParcel(parcel: Parcel): CustomerTracking {
            // Every string field is non-null, so !! throws NullPointerException if the parcel
            // holds a null at that position.
            return CustomerTracking(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CustomerTracking?> {
            return arrayOfNulls(size)
        }
    }
}
