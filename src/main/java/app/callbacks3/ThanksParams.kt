/*
 * Carries the sheet parameters for a card message after an order: the CardMessage, whether the
 * order is only partly completed, the sender's name, and the checkout flag.
 */
package app.callbacks3

import android.os.Parcel
import android.os.Parcelable
import app.cardmessage.CardMessage
import com.rallemex.rallemex.ui.checkout.cardMessage.CardMessageSheetParams
import parcel.ParcelCreator

data class Thanks(
    val card: CardMessage,
    val isHalfOrder: Boolean,
    val senderName: String,
    // Opened from the checkout steps (tracked when the view is created) rather than after the order.
    val isFromCheckout: Boolean = false
) :
    CardMessageSheetParams(), Parcelable {

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = ParcelCreator(10)
    }

    /**
     * The card writes itself first, followed by the two Booleans as 1 or 0 on either side of the
     * sender name, so reading must follow this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        card.writeToParcel(dest, flags)
        dest.writeInt(if (this.isHalfOrder) 1 else 0)
        dest.writeString(this.senderName)
        dest.writeInt(if (this.isFromCheckout) 1 else 0)
    }
}
