// A stand-in for the photo-zoom library's attacher (the PhotoView attacher that handles pinch
// zoom, fling and double tap on an ImageView; not served by Maven Central). It keeps the scale
// levels, the scale type and a supplementary matrix and applies them to the view's image matrix;
// it reads no touch gestures, so the image is shown, but a user can't zoom it by hand.
package photozoom

import android.graphics.Matrix
import android.graphics.RectF
import android.view.GestureDetector
import android.view.View
import android.widget.ImageView

class Attacher(private val imageView: ImageView) {
    private val baseMatrix = Matrix()
    private val suppMatrix = Matrix()
    private val drawMatrix = Matrix()

    var minScale = 1.0f
        private set
    var midScale = 1.75f
        private set
    var maxScale = 3.0f
        private set
    var zoomDuration = 200
    var allowParentInterceptOnEdge = true
    var zoomable = true
        private set
    var scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
        private set
    var onClickListener: View.OnClickListener? = null
    var onLongClickListener: View.OnLongClickListener? = null
    private var doubleTapListener: GestureDetector.OnDoubleTapListener? = null

    /** Taps reach the view's click, long-click and double-tap listeners; no pinch or drag. */
    private val gestures = GestureDetector(imageView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: android.view.MotionEvent) = true
        override fun onSingleTapConfirmed(e: android.view.MotionEvent): Boolean {
            onClickListener?.onClick(imageView)
            return doubleTapListener?.onSingleTapConfirmed(e) ?: false
        }
        override fun onDoubleTap(e: android.view.MotionEvent) = doubleTapListener?.onDoubleTap(e) ?: false
        override fun onLongPress(e: android.view.MotionEvent) { onLongClickListener?.onLongClick(imageView) }
    })

    init {
        imageView.setOnTouchListener { _, event -> gestures.onTouchEvent(event) }
    }

    val imageMatrix: Matrix
        get() = drawMatrix.apply { set(baseMatrix); postConcat(suppMatrix) }

    fun getScale(): Float {
        val values = FloatArray(9)
        suppMatrix.getValues(values)
        return Math.sqrt((values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]).toDouble()).toFloat()
    }

    fun setOnDoubleTapListener(listener: GestureDetector.OnDoubleTapListener?) { doubleTapListener = listener }
    fun setMinimumScale(scale: Float) { minScale = scale }
    fun setMediumScale(scale: Float) { midScale = scale }
    fun setMaximumScale(scale: Float) { maxScale = scale }
    /**
     * Scale levels are stored without any order check here, unlike PhotoView, which throws when
     * minimum, medium and maximum are not in rising order.
     */
    fun setScaleLevels(minimum: Float, medium: Float, maximum: Float) { minScale = minimum; midScale = medium; maxScale = maximum }
    /**
     * This stub accepts MATRIX as well, unlike PhotoView, which rejects that scale type with an
     * exception.
     */
    fun setScaleType(type: ImageView.ScaleType) { scaleType = type; update() }
    fun setZoomable(zoomable: Boolean) { this.zoomable = zoomable; update() }

    fun getDisplayRect(): RectF? {
        val drawable = imageView.drawable ?: return null
        val rect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        imageMatrix.mapRect(rect)
        return rect
    }

    fun setDisplayMatrix(matrix: Matrix?): Boolean {
        requireNotNull(matrix) { "Matrix cannot be null" }
        if (imageView.drawable == null) return false
        suppMatrix.set(matrix)
        applyMatrix()
        return true
    }

    fun concatDisplayMatrix(matrix: Matrix) { suppMatrix.postConcat(matrix); applyMatrix() }
    fun setSuppMatrix(matrix: Matrix) { matrix.set(suppMatrix) }
    fun setRotationBy(degrees: Float) { suppMatrix.postRotate(degrees % 360); applyMatrix() }
    fun setRotationTo(degrees: Float) { suppMatrix.setRotate(degrees % 360); applyMatrix() }

    fun setScale(scale: Float, animate: Boolean) =
        setZoomPoint(scale, imageView.right / 2f, imageView.bottom / 2f, animate)

    /**
     * The animate flag is ignored, so the scale always jumps at once; PhotoView animates over
     * zoomDuration when animate is true.
     */
    fun setZoomPoint(scale: Float, focalX: Float, focalY: Float, animate: Boolean) {
        require(scale in minScale..maxScale) { "Scale must be within the range of minScale and maxScale" }
        suppMatrix.setScale(scale, scale, focalX, focalY)
        applyMatrix()
    }

    /** Resets the zoom when the image or the view's size changes, and fits the image to the view by the scale type. */
    fun update() {
        if (zoomable) {
            suppMatrix.reset()
        }
        updateBaseMatrix()
        applyMatrix()
    }

    private fun updateBaseMatrix() {
        baseMatrix.reset()
        val d = imageView.drawable ?: return
        val w = (imageView.width - imageView.paddingLeft - imageView.paddingRight).toFloat()
        val h = (imageView.height - imageView.paddingTop - imageView.paddingBottom).toFloat()
        val iw = d.intrinsicWidth.toFloat()
        val ih = d.intrinsicHeight.toFloat()
        if (w <= 0 || h <= 0 || iw <= 0 || ih <= 0) return
        val fit = when (scaleType) {
            ImageView.ScaleType.CENTER -> 1f
            ImageView.ScaleType.CENTER_CROP -> maxOf(w / iw, h / ih)
            ImageView.ScaleType.CENTER_INSIDE -> minOf(1f, w / iw, h / ih)
            else -> null
        }
        if (fit != null) {
            baseMatrix.postScale(fit, fit)
            baseMatrix.postTranslate((w - iw * fit) / 2, (h - ih * fit) / 2)
        } else {
            val to = when (scaleType) {
                ImageView.ScaleType.FIT_START -> Matrix.ScaleToFit.START
                ImageView.ScaleType.FIT_END -> Matrix.ScaleToFit.END
                ImageView.ScaleType.FIT_XY -> Matrix.ScaleToFit.FILL
                else -> Matrix.ScaleToFit.CENTER
            }
            baseMatrix.setRectToRect(RectF(0f, 0f, iw, ih), RectF(0f, 0f, w, h), to)
        }
    }

    private fun applyMatrix() {
        imageView.imageMatrix = imageMatrix
    }
}
