/*
 * Holds an order update screen's header, optional button text, content, parent saved state and
 * alerts for parcelling; the write order here must match what ParcelCreator type 5 reads.
 */
package app.additionalproduct

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.factory.AlertModel

data class OrderUpdateState(
    val headerText: String,
    val buttonText: String? = null,
    val content : CharSequence = "",
    val superSavedState: Parcelable? = null,
    val alerts: List<AlertModel> = emptyList(),
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(headerText)
        parcel.writeString(this.buttonText)
        // TextUtils.writeToParcel keeps the CharSequence's parcelable spans, which
        // CHAR_SEQUENCE_CREATOR restores on read.
        TextUtils.writeToParcel(content, parcel, flags)
        parcel.writeParcelable(this.superSavedState, flags)
        // The count goes first so the reader knows how many alerts follow and can size its list.
        parcel.writeInt(this.alerts.size)
        val n : Iterator<AlertModel> = this.alerts.iterator()
        while(n.hasNext()) {
            n.next().writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderUpdateState> = ParcelCreator(type = 5)
    }
}
