/*
 * Round-trips two parcelables through a real Parcel, writing with each value's writeToParcel and
 * reading with its CREATOR, and compares the fields read back.
 */
package app.parcel

import android.os.Parcel
import app.media.MediaAlbum
import app.media.MediaItem
import com.rallemex.rallemex.network.model.AlertType
import com.rallemex.rallemex.ui.common.alertsection.SectionAlertModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shared creator reads back what the app's parcelables write (section alerts, media albums). */
@RunWith(RobolectricTestRunner::class)
class ParcelCreatorTest {

    /**
     * Writing leaves the position at the end, so it is rewound to 0 before reading, or the read
     * would find nothing. recycle sits in finally, so the parcel returns to the pool even when
     * read throws.
     */
    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        try {
            write(parcel)
            parcel.setDataPosition(0)
            return read(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun sectionAlertComesBackWithItsTextAndType() {
        val alert = SectionAlertModel("Kargoda gecikme var", AlertType.WARNING)
        val read = roundTrip({ alert.writeToParcel(it, 0) }) { SectionAlertModel.CREATOR.createFromParcel(it) }
        // The comparison relies on the model's equals.
        assertEquals(alert, read)
    }

    @Test
    fun albumComesBackWithItsEntries() {
        val item = MediaItem()
        item.mediaId = 7L
        item.path = "/sdcard/a.jpg"
        item.isSelected = true
        val album = MediaAlbum(0)
        album.name = "Camera"
        // Entries are typed Any?, so the item read back is cast before its fields are checked.
        album.entries = arrayListOf<Any?>(item)

        val read = roundTrip({ album.writeToParcel(it, 0) }) { MediaAlbum.CREATOR.createFromParcel(it) }

        assertEquals("Camera", read.name)
        val entry = read.entries.single() as MediaItem
        assertEquals(7L, entry.mediaId)
        assertEquals("/sdcard/a.jpg", entry.path)
        assertEquals(true, entry.isSelected)
    }
}
