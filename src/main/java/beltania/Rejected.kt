/*
 * Parcelable result that carries a reason id and a free-text message.
 */
package beltania

import android.os.Parcel
import android.os.Parcelable

data class Rejected(
    val id: Int,
    val message: String,
) : ParcelableContract {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id before message; the CREATOR must read them back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Rejected> = com.huawei.hms.support.api.client.A(8) as Parcelable.Creator<Rejected>
    }
}
