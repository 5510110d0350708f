/*
 * Carries the sheet parameters for updating an order's card message. These are the message, name
 * and reason overridden from CardMessageSheetParams, plus the order, product and customer tokens
 * and the button's text, type and dispute flag.
 */
package app.callbacks3

import android.os.Parcel
import android.os.Parcelable
import com.rallemex.rallemex.ui.checkout.cardMessage.CardMessageSheetParams
import parcel.ParcelCreator

data class OrderUpdate(
    override val message: String,
    override val name: String,
    override val sendingReason: Int,
    val orderToken: String,
    val orderProductToken: String,
    val customerToken: String,
    val buttonText: String,
    val hasDisputeRequest: Boolean,
    val buttonType: Int
) :
    CardMessageSheetParams(), Parcelable {

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = ParcelCreator(9)
    }

    /**
     * Fields are written in declaration order, with the Boolean as 1 or 0, so they must be read
     * back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.message)
        dest.writeString(this.name)
        dest.writeInt(this.sendingReason)
        dest.writeString(this.orderToken)
        dest.writeString(this.orderProductToken)
        dest.writeString(this.customerToken)
        dest.writeString(this.buttonText)
        dest.writeInt(if (hasDisputeRequest) 1 else 0)
        dest.writeInt(buttonType)
    }
}
