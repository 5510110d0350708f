/*
 * Drives a CropViewItem through a controller that only counts matrix updates and keeps the wrap
 * animation instead of running it, so the test decides when the animation steps. The item starts
 * with its image covering the crop rectangle. A translate pushes the image off it, and
 * wrapCropBounds hands back the animation that moves the image toward covering the rectangle
 * again.
 */
package app.crop

import android.graphics.Matrix
import android.graphics.RectF
import android.util.Range
import app.crop2.CropController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CropViewItemTest {

    private class RecordingView : CropController {
        var matrixUpdates = 0
        var wrapAnimation: CropZoomAnimation? = null

        override fun setMatrix(matrix: Matrix) {
            matrixUpdates++
        }

        override fun updateCropState(crop: CropAnimation) {}

        override fun setImageToWrapCropBounds(zoom: CropZoomAnimation) {
            wrapAnimation = zoom
        }
    }

    /** A 200x200 image at scale 1 under a 100x100 crop rectangle in its top-left corner. */
    private fun item(): CropViewItem {
        // The corners are x,y pairs going clockwise from the top-left, and each array is copied so
        // the current and initial values are separate arrays.
        val corners = floatArrayOf(0f, 0f, 200f, 0f, 200f, 200f, 0f, 200f)
        val center = floatArrayOf(100f, 100f)
        return CropViewItem(
            0, "file:///image.jpg", 200f, 200f, 2000,
            RectF(0f, 0f, 100f, 100f), RectF(0f, 0f, 100f, 100f),
            corners.copyOf(), center.copyOf(), corners.copyOf(), center.copyOf(),
            Range(1f, 10f), Matrix(), 1f, 50, 50, 200, 200, false
        )
    }

    @Test
    fun movingTheImageOffTheCropRectIsDetectedAndWrappingAnimatesItBack() {
        val item = item()
        val view = RecordingView()
        assertTrue(item.isWithinOverlay(item.currentImageCorners))

        item.translate(view, 30f, 0f)
        assertEquals(1, view.matrixUpdates)
        assertEquals(30f, item.currentImageCorners[0], 0.01f)
        // With the image's left edge at x=30, the strip 0..30 of the 100-wide crop rectangle is
        // uncovered, so the image is no longer within the overlay.
        assertFalse(item.isWithinOverlay(item.currentImageCorners))

        // A zero offset changes nothing and does not redraw.
        item.translate(view, 0f, 0f)
        assertEquals(1, view.matrixUpdates)

        item.wrapCropBounds(view, immediate = true, force = false)
        val animation = view.wrapAnimation!!
        Thread.sleep(100)
        animation.run()
        // Part way through, the image has moved left, back towards covering the crop rectangle.
        assertTrue(item.currentImageCorners[0] < 30f)
        assertTrue(item.currentImageCorners[0] >= 0f)
    }
}
