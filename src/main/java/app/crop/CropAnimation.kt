package app.crop

import app.crop2.CropController
import java.lang.ref.WeakReference
import kotlin.math.min

/**
 * An animation runnable that zooms the image by [deltaScale] around [px], [py], then wraps it back
 * into the crop rectangle.
 *
 * @param item The item that this runnable will animate
 * @param view The [CropController] view that redraws the transformations
 * @param startScale The image's scale at the start
 * @param deltaScale The scale change to animate
 * @param px The x zoom coordinate
 * @param py The y zoom coordinate
 */
class CropAnimation(
    private val item: CropViewItem,
    view: CropController,
    private val startScale: Float,
    private val deltaScale: Float,
    private val px: Float,
    private val py: Float
) : Runnable {
    private val viewRef = WeakReference(view)

    private val duration = 200f

    private val startTime = System.currentTimeMillis()

    override fun run() {
        // Once the view has been collected, run makes no change and does not queue itself again.
        viewRef.get()?.let { view ->
            val currentTime = min(duration, (System.currentTimeMillis() - startTime).toFloat())
            val scale = cubicEaseInOut(currentTime, deltaScale, duration)
            if (currentTime < duration) {
                item.zoomTo(view, startScale + scale, px, py)
                view.updateCropState(this)
            } else {
                item.wrapCropBounds(view, immediate = true, force = false)
            }
        }
    }
}

/**
 * Cubic ease-in-out from 0 to [end] over [duration]: slow at both ends, fastest midway. For
 * example, half the duration gives half of [end].
 */
internal fun cubicEaseInOut(time: Float, end: Float, duration: Float): Float {
    var t = time / (duration / 2f)
    if (t < 1f) {
        return end / 2f * t * t * t
    }
    t -= 2f
    return end / 2f * (t * t * t + 2f)
}
