/*
 * Writes each of the card message sheet's parcelable types into a Parcel and reads it back with
 * its CREATOR. The result is compared with the original by equality, or by identity for the
 * Dismiss object.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import app.callbacks3.Dismiss
import app.callbacks3.OrderUpdate
import app.callbacks3.Success
import app.callbacks3.Thanks
import app.cardmessage.CardMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The card message sheet's parameters and results come back from a parcel as they were written. */
@RunWith(RobolectricTestRunner::class)
class ParcelCreatorTest {
    private fun roundTrip(value: Parcelable, creator: Parcelable.Creator<*>): Any? {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // Writing leaves the position at the end and createFromParcel reads from the current
            // position, so the parcel is rewound first.
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            // recycle runs in finally, so the parcel goes back to the pool even when reading
            // throws.
            parcel.recycle()
        }
    }

    @Test fun sheetParamsAndResultsKeepTheirFields() {
        val update = OrderUpdate("Happy birthday", "Ayse", 2, "order-1", "line-1", "customer-1", "Update", true, 3)
        assertEquals(update, roundTrip(update, OrderUpdate.CREATOR))

        val thanks = Thanks(CardMessage(30, "order-1", "line-1", "customer-1"), false, "Ayse")
        assertEquals(thanks, roundTrip(thanks, Thanks.CREATOR))

        val success = Success("Saved", "Ayse", "Happy birthday")
        assertEquals(success, roundTrip(success, Success.CREATOR))
        // assertSame shows Dismiss's CREATOR returns the same object instance instead of building
        // a new one.
        assertSame(Dismiss, roundTrip(Dismiss, Dismiss.CREATOR))
    }
}
