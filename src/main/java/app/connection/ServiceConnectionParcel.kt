package app.connection

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator
import com.google.android.gms.common.ConnectionResult
import parcelwriter.ParcelWriter

/**
 * Stand-in for Play services' service-connection result parcelable (the SDK type whose creator is
 * the merged ParcelCreator's fallback kind): written in the same numbered-field block that
 * creator reads; nothing is sent.
 */
class ServiceConnectionParcel(
    val versionCode: Int,
    val binder: IBinder?,
    val result: ConnectionResult?,
    val saveDefaultAccount: Boolean,
    val isFromCrossClientAuth: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = ParcelWriter.beginHeader(20293, dest)
        ParcelWriter.writeHeader(dest, 1, 4)
        dest.writeInt(versionCode)
        ParcelWriter.writeIBinder(dest, 2, binder)
        ParcelWriter.writeParcelable(dest, 3, result, flags)
        ParcelWriter.writeHeader(dest, 4, 4)
        dest.writeInt(if (saveDefaultAccount) 1 else 0)
        ParcelWriter.writeHeader(dest, 5, 4)
        dest.writeInt(if (isFromCrossClientAuth) 1 else 0)
        ParcelWriter.finishHeader(start, dest)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelCreator(29) as Parcelable.Creator<ServiceConnectionParcel>
    }
}
