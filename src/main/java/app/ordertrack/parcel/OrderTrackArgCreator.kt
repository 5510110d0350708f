/*
 * Rebuilds an OrderTrackArg from a parcel by reading its fields back in a fixed order.
 */
package app.ordertrack.parcel

import android.os.Parcel
import android.os.Parcelable
import app.model6.OrderUpdateModel.ReceiverAddressBox
import com.rallemex.rallemex.ui.checkout.whereToGo.args.OrderTrackArg

/** Parcelable CREATOR for [OrderTrackArg] */
class OrderTrackArgCreator : Parcelable.Creator<OrderTrackArg> {

    /**
     * Reads three strings, an address box, an int flag, a string, another int flag and an int, in
     * the order they were written; a nonzero flag reads as true.
     */
    override fun createFromParcel(parcel: Parcel): OrderTrackArg {
        return OrderTrackArg(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable<ReceiverAddressBox>(OrderTrackArg::class.java.classLoader),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt()
        )
    }

    /**
     * Returns an array of the given size filled with nulls.
     */
    override fun newArray(size: Int): Array<OrderTrackArg?> = arrayOfNulls(size)
}
