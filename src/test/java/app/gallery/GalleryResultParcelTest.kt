/*
 * Writes each gallery and camera result into a Parcel with writeToParcel, rewinds it, and reads it
 * back through the type's CREATOR. Lists of paths must come back equal, and the canceled result
 * and the video camera type must come back as the same instance.
 */
package app.gallery

import android.os.Parcel
import com.rallemex.library.camera.model.CameraType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The gallery hands its result back to the calling screen as a parcel; each kind reads back as written. */
@RunWith(RobolectricTestRunner::class)
class GalleryResultParcelTest {
    /**
     * The parcel is recycled in finally, so it goes back to the pool even when the read throws.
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
    fun galleryAndCameraResultsReadBackAsWritten() {
        val photos = SelectedPhotos(listOf("/a.jpg", "/b.jpg"))
        assertEquals(photos, roundTrip({ photos.writeToParcel(it, 0) }, { SelectedPhotos.CREATOR.createFromParcel(it) }))

        val documents = SelectedDocuments(listOf("/c.pdf"))
        assertEquals(documents, roundTrip({ documents.writeToParcel(it, 0) }, { SelectedDocuments.CREATOR.createFromParcel(it) }))

        assertSame(CanceledResult, roundTrip({ CanceledResult.writeToParcel(it, 0) }, { CanceledResult.CREATOR.createFromParcel(it) }))

        assertSame(CameraType.Video, roundTrip({ CameraType.Video.writeToParcel(it, 0) }, { CameraType.CREATOR.createFromParcel(it) }))
    }
}
