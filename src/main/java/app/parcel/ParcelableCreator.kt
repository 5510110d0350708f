package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.cardmessage.CardMessage
import app.checkout.mapping.PayAmountButtonState

/**
 * Parcelable creator shared by several small types; `kind` selects which type is read: 1 is
 * CardMessage, 24 PayAmountButtonState (the gallery results' kinds 21 to 23 join with their
 * classes). Each branch reads the fields in the order that type's writeToParcel writes them.
 */
class ParcelableCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        1 -> CardMessage(
            parcel.readInt(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty()
        )
        else -> PayAmountButtonState(
            parcel.readDouble(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        1 -> arrayOfNulls<CardMessage>(size)
        else -> arrayOfNulls<PayAmountButtonState>(size)
    }
}
