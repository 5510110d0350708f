// Stand-in for Google Play services' ConnectionResult (play-services-basement), with the short
// field names the code reads: b = the status code, c = the resolution. Holds values only; sends
// nothing.
package com.google.android.gms.common

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable

/**
 * The one-argument constructor sets a to 1 and leaves resolution and message null; writeToParcel
 * and CREATOR keep the order a, b, c, d.
 */
class ConnectionResult(
    @JvmField val a: Int,
    @JvmField val b: Int,
    @JvmField val c: PendingIntent?,
    @JvmField val d: String?
) : Parcelable {

    constructor(statusCode: Int) : this(1, statusCode, null, null)

    val errorCode: Int get() = b
    val resolution: PendingIntent? get() = c
    val errorMessage: String? get() = d
    val isSuccess: Boolean get() = b == SUCCESS

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(a)
        dest.writeInt(b)
        dest.writeParcelable(c, flags)
        dest.writeString(d)
    }

    companion object {
        const val SUCCESS = 0
        const val SERVICE_MISSING = 1
        const val SIGN_IN_REQUIRED = 4

        @JvmField
        val CREATOR: Parcelable.Creator<ConnectionResult> = object : Parcelable.Creator<ConnectionResult> {
            override fun createFromParcel(parcel: Parcel): ConnectionResult = ConnectionResult(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable(PendingIntent::class.java.classLoader),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<ConnectionResult?> = arrayOfNulls(size)
        }
    }
}
