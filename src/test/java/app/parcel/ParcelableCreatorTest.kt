/*
 * Round-trips three parcelables through a real Parcel and compares what their CREATORs read back.
 * Two are compared by equals, and the receiver by its address option alone.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.cardmessage.CardMessage
import app.checkout.mapping.PayAmountButtonState
import app.model6.AddressOption
import app.model6.OptionModel
import app.model6.ReceiverModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shared creator reads each kind back in the order its class writes it. */
@RunWith(RobolectricTestRunner::class)
class ParcelableCreatorTest {
    /**
     * The creator's type parameter must match the value's, so a mismatched CREATOR does not
     * compile. The position is reset to 0 after writing, and recycle in finally returns the parcel
     * even when reading throws.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test fun payAmountButtonKeepsAmountAndFlags() {
        val state = PayAmountButtonState(amount = 150.5, isSelected = false, isCustom = true, isValidationError = true)
        assertEquals(state, roundTrip(state, PayAmountButtonState.CREATOR))
    }

    @Test fun cardMessageKeepsTimeAndTokens() {
        val message = CardMessage(3, "order-1", "line-2", "customer-3")
        assertEquals(message, roundTrip(message, CardMessage.CREATOR))
    }

    @Test fun receiverKeepsItsAddressOption() {
        val receiver = ReceiverModel(location = null, options = OptionModel(true, false, false, false, true, false), flex = null)
        // The address option is set after construction, so this checks that writeToParcel covers a
        // property outside the constructor call.
        receiver.addressOption = AddressOption("Home, Rose Street 1")
        assertEquals(AddressOption("Home, Rose Street 1"), roundTrip(receiver, ReceiverModel.CREATOR).addressOption)
    }
}
