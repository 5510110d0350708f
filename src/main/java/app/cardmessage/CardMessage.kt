/*
 * Carries a time value, two order tokens and a customer token between Android components as a
 * Parcelable, with CREATOR as the static field Android looks up to rebuild it.
 */
package app.cardmessage

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableCreator

data class CardMessage(
    val time: Int,
    val orderToken: String,
    val orderProductToken: String,
    val customerToken: String,
): Parcelable {
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<CardMessage> = ParcelableCreator(1) as Parcelable.Creator<CardMessage>
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The creator must read the fields back in this same order, so reordering these writes
            // breaks unparceling.
            writeInt(time)
            writeString(orderToken)
            writeString(orderProductToken)
            writeString(customerToken)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
