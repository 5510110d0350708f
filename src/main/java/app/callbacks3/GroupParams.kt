/*
 * Wraps a CardMessageModel as sheet parameters, passing its card message, card name and sending
 * reason up to CardMessageSheetParams. Only the model itself is parcelled, with the same flags,
 * and CREATOR comes from ParcelCreator(8).
 */
package app.callbacks3

import android.os.Parcel
import android.os.Parcelable
import app.model6.CardMessageModel
import com.rallemex.rallemex.ui.checkout.cardMessage.CardMessageSheetParams
import parcel.ParcelCreator

data class Group(val card: CardMessageModel) :
    CardMessageSheetParams(
        card.cardMessage,
        card.cardName,
        card.sendingReason
    ),
    Parcelable {

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = ParcelCreator(8)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(card, flags)
}
