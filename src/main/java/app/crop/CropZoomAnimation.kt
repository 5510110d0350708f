package app.crop

import app.crop2.CropController
import java.lang.ref.WeakReference
import kotlin.math.min

/**
 * An animation runnable that translates an image back into the crop rectangle and zooms it.
 *
 * @param item The item that this runnable will animate
 * @param view The [CropController] view that redraws the transformations
 * @param startX The image center's starting X position
 * @param startY The image center's starting Y position
 * @param targetX The X distance to translate by
 * @param targetY The Y distance to translate by
 * @param startAngle The image's scale at the start
 * @param startScale The scale change to animate
 * @param rotate Whether zooming is skipped
 * @param forced Whether the animation keeps going even when the image already covers the crop rectangle
 */
class CropZoomAnimation(
    private val item: CropViewItem,
    view: CropController,
    private val startX: Float,
    private val startY: Float,
    private val targetX: Float,
    private val targetY: Float,
    private val startAngle: Float,
    private val startScale: Float,
    private val rotate: Boolean,
    private val forced: Boolean
) : Runnable {
    /**
     * The [view] of this crop item
     */
    private val viewRef = WeakReference(view)

    /**
     * The duration of this animation
     */
    private val duration = 300f

    /**
     * The system time at the creation of this animation
     */
    private val startTime = System.currentTimeMillis()

    /**
     * Animates bounding the zoomed image back to the cropping rectangle.
     */
    override fun run() {
        // Once the view has been collected, run makes no change and does not queue itself again.
        viewRef.get()?.let { view ->
            val currentTime = min(duration.toDouble(), (System.currentTimeMillis() - startTime).toDouble()).toFloat()
            val t = currentTime / duration

            // cubic ease-out
            val easeOutVal = t - 1.0f
            // This is (t - 1)^3 + 1. For example, t = 0.5 gives -0.125 + 1 = 0.875, so most of the
            // motion happens early.
            val easedT = easeOutVal * easeOutVal * easeOutVal + 1.0f

            val deltaX = targetX * easedT + 0.0f
            val deltaY = targetY * easedT + 0.0f
            val angle = cubicEaseInOut(currentTime, startScale, duration)

            // Once the full duration has passed, run changes nothing and does not queue itself
            // again.
            if (currentTime < duration) {
                val currentCenter = item.currentImageCenter
                val rect = item.imageCropRect

                // The movement is relative. The distance the center has already moved since
                // startX/startY is subtracted, so the total shift equals targetX * easedT on each
                // frame.
                item.translate(view, deltaX - (currentCenter[0] - startX), deltaY - (currentCenter[1] - startY))

                if (!rotate) {
                    item.zoomTo(view, startAngle + angle, rect.centerX(), rect.centerY())
                }

                val isWithinBounds = item.isWithinOverlay(item.currentImageCorners)

                // The animation keeps queuing itself while the crop rectangle is not covered, or
                // on every frame when forced.
                if (!isWithinBounds || forced) {
                    view.setImageToWrapCropBounds(this)
                }
            }
        }
    }
}
