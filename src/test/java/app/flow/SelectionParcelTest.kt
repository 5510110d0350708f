/*
 * Sends each picker request and sheet result through a Bundle that is written to a Parcel and read
 * back, the way screens pass them. It then checks that the copy equals the original.
 */
package app.flow

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.callbacks2.DismissEvent
import app.callbacks2.VerifiedPhoneEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Picker requests and sheet results cross screens in bundles through their shared creator. */
@RunWith(RobolectricTestRunner::class)
class SelectionParcelTest {
    private fun <T : Parcelable> throughBundle(value: T): Any? {
        val parcel = Parcel.obtain()
        try {
            parcel.writeBundle(Bundle().apply { putParcelable("value", value) })
            parcel.setDataPosition(0)
            // The test class's loader is passed so the bundle can find the app's Parcelable
            // classes when it unpacks.
            val bundle = parcel.readBundle(javaClass.classLoader)!!
            @Suppress("DEPRECATION")
            return bundle.getParcelable<Parcelable>("value")
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun pickerRequestsAndSheetResultsComeBackEqual() {
        assertEquals(DocumentsSelection(listOf("pdf", "image"), true), throughBundle(DocumentsSelection(listOf("pdf", "image"), true)))
        assertEquals(PhotoSelection(3), throughBundle(PhotoSelection(3)))
        assertEquals(VerifiedPhoneEvent("verified"), throughBundle(VerifiedPhoneEvent("verified")))
        // DismissEvent must come back as the very same object, not a new one.
        assertSame(DismissEvent, throughBundle(DismissEvent))
    }
}
