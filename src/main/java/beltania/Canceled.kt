/*
 * Singleton Parcelable with no fields: every Canceled equals every other, all share one fixed hash
 * code, and toString gives its name.
 */
package beltania

import android.os.Parcel
import android.os.Parcelable

object Canceled : ParcelableContract {
    @JvmField
    val CREATOR: Parcelable.Creator<Canceled> = com.huawei.hms.support.api.client.A(7) as Parcelable.Creator<Canceled>

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Canceled) {
            return false
        }
        return true
    }

    /**
     * A constant keeps hashCode consistent with equals, which treats all Canceled values as equal.
     */
    override fun hashCode(): Int {
        return 1287039552
    }

    override fun toString(): String {
        return "Canceled"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
