package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.cardmessage.CardMessage
import app.checkout.mapping.PayAmountButtonState
import app.gallery.CanceledResult
import app.gallery.SelectedDocuments
import app.gallery.SelectedPhotos
import app.refund.CancelStep
import app.refund.ConfirmStep

/**
 * Parcelable creator shared by several small types; `kind` selects which type is read: 1 is
 * CardMessage, 14 the refund flow's CancelStep, 15 its ConfirmStep, 24 PayAmountButtonState, 21 to 23 the
 * gallery results (CanceledResult, SelectedDocuments, SelectedPhotos). Each branch reads the fields in the order that type's writeToParcel writes them.
 */
class ParcelableCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        1 -> CardMessage(
            parcel.readInt(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty()
        )
        14 -> CancelStep(parcel.readInt())
        // ConfirmStep writes a single int; the singleton is returned after reading it.
        15 -> {
            parcel.readInt()
            ConfirmStep
        }
        21 -> {
            parcel.readInt()
            CanceledResult
        }
        22 -> SelectedDocuments(parcel.createStringArrayList().orEmpty())
        23 -> SelectedPhotos(parcel.createStringArrayList().orEmpty())
        else -> PayAmountButtonState(
            parcel.readDouble(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        1 -> arrayOfNulls<CardMessage>(size)
        14 -> arrayOfNulls<CancelStep>(size)
        15 -> arrayOfNulls<ConfirmStep>(size)
        21 -> arrayOfNulls<CanceledResult>(size)
        22 -> arrayOfNulls<SelectedDocuments>(size)
        23 -> arrayOfNulls<SelectedPhotos>(size)
        else -> arrayOfNulls<PayAmountButtonState>(size)
    }
}
