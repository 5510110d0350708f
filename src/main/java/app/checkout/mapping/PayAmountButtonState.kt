/*
 * Holds one pay-amount button's amount and flags, and writes them to a Parcel as a double followed
 * by three 0/1 ints. Reading back is left to CREATOR, which has to consume them in this same
 * order.
 */
package app.checkout.mapping

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableCreator

data class PayAmountButtonState(
    val amount: Double,
    val isSelected: Boolean,
    val isCustom: Boolean = false,
    val isValidationError: Boolean = false,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(amount)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isCustom) 1 else 0)
        dest.writeInt(if (isValidationError) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PayAmountButtonState> =
            ParcelableCreator(24) as Parcelable.Creator<PayAmountButtonState>
    }
}
