/*
 * Round-trips a Rejected result through a Parcel and checks that BeltaNiaSheetArgs.fromBundle
 * refuses a bundle without its reject argument.
 */
package beltania

import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The image confirmation reject sheet: its result survives parcelling, and its arguments require the reject. */
@RunWith(RobolectricTestRunner::class)
class RejectedResultTest {

    @Test
    fun rejectionResultReadsBackFromParcel() {
        val parcel = Parcel.obtain()
        Rejected(7, "blurry photo").writeToParcel(parcel, 0)
        // Writing leaves the position at the end, so it is reset to 0 before reading.
        parcel.setDataPosition(0)
        assertEquals(Rejected(7, "blurry photo"), Rejected.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test(expected = IllegalArgumentException::class)
    fun argumentsWithoutRejectFail() {
        // An empty bundle lacks the required argument, so the call must throw
        // IllegalArgumentException.
        BeltaNiaSheetArgs.fromBundle(Bundle())
    }
}
