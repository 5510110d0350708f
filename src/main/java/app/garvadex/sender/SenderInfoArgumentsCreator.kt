/*
 * Rebuilds SenderInfoArguments from a Parcel for the Android parceling mechanism.
 */
package app.garvadex.sender

import android.os.Parcel
import android.os.Parcelable
import app.model6.OrderUpdateModel
import com.rallemex.rallemex.ui.senderinfo.SenderInfoArguments

internal class SenderInfoArgumentsCreator : Parcelable.Creator<SenderInfoArguments> {
    override fun createFromParcel(parcel: Parcel): SenderInfoArguments {
        // Fields are read in a fixed order (two strings, the address box, three strings, a Boolean
        // stored as an int, and an int), and the writer must write them in exactly this order.
        return SenderInfoArguments(
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable<OrderUpdateModel.SenderInvoiceAddressBox>(
                SenderInfoArguments::class.java.classLoader
            ),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt()
        )
    }

    /**
     * Every slot starts as null.
     */
    override fun newArray(size: Int): Array<SenderInfoArguments?> {
        return arrayOfNulls(size)
    }
}
