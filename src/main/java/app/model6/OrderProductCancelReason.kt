/*
 * Describes one cancellation reason option, with a key code, optional display text and a selected
 * flag, decoded from JSON by Moshi and Parcelable so it can travel in Android Bundles or Intents.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class OrderProductCancelReason(
        @Json(name = "selected")
        private val selected: Boolean,
        @Json(name = "key")
        private val key: Int,
        @Json(name = "value")
        private val value: String?
) : Parcelable {
    fun getKeyCode(): Int {
        return key
    }

    fun isSelectedFlag(): Boolean {
        return selected
    }

    fun getValueText(): String? {
        return value
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: selected as 1 or 0, then
        // key, then the nullable value.
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(key)
        parcel.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderProductCancelReason> {
            override fun createFromParcel(parcel: Parcel): OrderProductCancelReason {
                // Reads the values back in write order, and any nonzero int restores selected as
                // true.
                return OrderProductCancelReason(parcel.readInt() != 0, parcel.readInt(), parcel.readString())
            }

            override fun newArray(size: Int): Array<OrderProductCancelReason?> {
                return arrayOfNulls(size)
            }
        }
    }
}
