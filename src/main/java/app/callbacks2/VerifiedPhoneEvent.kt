/*
 * Parcelable event holding one message; writeToParcel writes only that string, and data-class
 * equality and hashing compare the message alone.
 */
package app.callbacks2

import android.os.Parcel
import android.os.Parcelable

data class VerifiedPhoneEvent(
    val message: String,
) : ParcelItem, Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
    }

    override fun describeContents() = 0

    override fun toString() = "VerifiedPhone(message=$message)"

    companion object {
        @JvmField
        val CREATOR = com.huawei.hms.support.api.client.A(20)
    }
}
