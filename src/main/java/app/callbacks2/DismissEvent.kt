/*
 * Singleton event with no data: writeToParcel writes only the int 1, and every DismissEvent
 * compares equal and shares one fixed hash code.
 */
package app.callbacks2

import android.os.Parcel
import android.os.Parcelable

object DismissEvent : ParcelItem, Parcelable {
    @JvmField
    val CREATOR = com.huawei.hms.support.api.client.A(19)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean = this === other || other is DismissEvent

    override fun hashCode() = 1973950606

    override fun toString() = "Dismiss"
}
