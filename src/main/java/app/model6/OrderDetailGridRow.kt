/*
 * Row of title, text and two flags that is parcelled field by field; writeToParcel and
 * CREATOR.createFromParcel must keep one order: title, text, isChild, attributes, isFlex.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable

data class OrderDetailGridRow(val title: String?, val text: String?, val isChild: Boolean = false, val attributes: Attributes?, val isFlex: Boolean = false) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
        dest.writeInt(if (isChild) 1 else 0)
        // A 0 or 1 marker comes before attributes so the reader knows whether Attributes data
        // follows.
        if (attributes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            attributes.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isFlex) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<OrderDetailGridRow> {
        /**
         * Arguments are evaluated in written order, matching the write sequence; a 0 marker yields
         * null attributes without reading further.
         */
        override fun createFromParcel(parcel: Parcel): OrderDetailGridRow = with(parcel) {
            OrderDetailGridRow(
                readString(),
                readString(),
                readInt() != 0,
                if (readInt() == 0) null else Attributes.CREATOR.createFromParcel(this),
                readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OrderDetailGridRow?> {
            return arrayOfNulls(size)
        }
    }
}
