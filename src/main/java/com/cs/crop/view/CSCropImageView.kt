/*
 * Displays a bitmap under a matrix and turns touch gestures into calls on the current
 * CropViewItem, passing itself as the CropImageHost. setCropItem stores the item and starts an
 * asynchronous load on the view tree's lifecycle scope, and the loaded bitmap is shown in a
 * CropBitmapDrawable with the item's matrix. Scroll, double-tap, pinch and two-finger rotation
 * forward to translate, zoomTo, scale and rotate, and lifting the finger asks the item to wrap to
 * the crop bounds. The item posts its runnables back through the host methods, which store them
 * under a lock so that a new touch or a new item can remove them.
 */
package com.cs.crop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.BitmapLoader
import unnamed.BitmapResult
import unnamed.CropBitmapDrawable
import unnamed.CropImageHost
import unnamed.CropListener
import app.crop.CropViewItem
import unnamed.TwoFingerRotationDetector
import kotlin.math.roundToInt

class CSCropImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs),
    CropImageHost {
    /**
     * Guards the two stored runnables so that storing and posting cannot interleave with removing.
     */
    private val lock = Object()
    private var wrapCropBoundsRunnable: Runnable? = null
    private var transformRunnable: Runnable? = null
    private var itemReady: Boolean = false
    private lateinit var currentItem: CropViewItem
    private var scope: LifecycleCoroutineScope? = null
    private var loadJob: Job? = null
    var cropListener: CropListener? = null
    /**
     * Midpoint of the first two pointers, refreshed on each multi-touch event and used as the
     * pivot for pinch and rotation.
     */
    private var focusX: Float = 0.toFloat()
    private var focusY: Float = 0.toFloat()
    var rotateEnabled: Boolean = false
    var scaleEnabled: Boolean = false
    var gestureEnabled: Boolean = false

    /**
     * Number of double taps needed to cross the whole scale range; see getDoubleTapTargetScale.
     */
    var doubleTapScaleSteps: Int = 5

    /**
     * Each detector is built on its first use, which is the first touch that reaches it.
     */
    private val scaleDetector: ScaleGestureDetector by lazy { createScaleDetector(context, this) }

    /**
     * Rotate detector helps to rotate the view using 2 fingers
     */
    private val rotateDetector: TwoFingerRotationDetector by lazy { createRotateDetector(this) }

    /**
     * Gesture detector
     */
    private val gestureDetector: GestureDetector by lazy {
        createGestureDetector(context, this)
    }

    init {
        rotateEnabled = true
        scaleEnabled = true
        gestureEnabled = true
        scaleType = ScaleType.MATRIX
        animation = null
    }

    /**
     * Multiplies the current scale by the doubleTapScaleSteps-th root of the range ratio, so that
     * many taps cross the range geometrically. For example, a range of 1 to 32 with 5 steps gives
     * a factor of 2, so a scale of 1.5 targets 3. The result is not clamped here.
     */
    private fun getDoubleTapTargetScale(): Float {
        return currentItem.currentScale() * Math.pow(
            (currentItem.scaleRange().upper / currentItem.scaleRange().lower).toDouble(),
            (1.0f / doubleTapScaleSteps).toDouble()
        ).toFloat()
    }

    /**
     * Stores the runnable before posting it so that cancelPendingCallbacks can remove it; only the
     * latest one is kept.
     */
    override fun postCropRunnable(runnable: CropViewItem.TransformRunnable) {
        synchronized(lock) {
            transformRunnable = runnable
            post(runnable)
        }
    }

    fun cancelPendingCallbacks() {
        synchronized(lock) {
            removeCallbacks(wrapCropBoundsRunnable)
            removeCallbacks(transformRunnable)
        }
    }

    fun loadCropBitmap() {
        // Does nothing while scope is null, i.e. before attach or after detach, so an item set
        // then loads on attach.
        loadJob?.cancel()
        // The previous load is cancelled first so that an older item's bitmap cannot replace a
        // newer one. The load runs on the main dispatcher, and failures are only logged.
        loadJob = scope?.launch(Dispatchers.Main) {
            val result = BitmapLoader.loadBitmap(
                context, Uri.parse(currentItem.imageUri()),
                currentItem.imageWidth().roundToInt(), currentItem.imageHeight().roundToInt()
            )
            when (result) {
                is BitmapResult.Failure -> Log.e("CSCropImageView", "setIndex: ${result.error()}")
                is BitmapResult.Success -> {
                    val croppedBitmap = result.bitmap()
                    setImageBitmap(croppedBitmap)
                    // Set after the drawable so that the new bitmap is drawn with the item's
                    // matrix; this goes through setImageMatrix and so notifies cropListener.
                    imageMatrix = currentItem.imageMatrix()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Null when no LifecycleOwner is set on the view tree, in which case loadCropBitmap does
        // nothing.
        scope = findViewTreeLifecycleOwner()?.lifecycleScope
        // True when no job exists or the last one was cancelled, for example by a detach or
        // because setCropItem ran before attach. A job that finished normally is not repeated.
        if (this::currentItem.isInitialized && loadJob?.isCancelled != false) {
            loadCropBitmap()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A cancelled job lets the next attach reload the bitmap.
        loadJob?.cancel()
        scope = null
    }

    /**
     * Touch event callback this will call if scaling, rotating or scrolling is present
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A new touch removes any pending wrap and transform runnables so that they do not fight
        // the finger.
        if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            cancelPendingCallbacks()
        }
        if (event.pointerCount > 1) {
            focusX = (event.getX(0) + event.getX(1)) / 2
            focusY = (event.getY(0) + event.getY(1)) / 2
        }
        // All three detectors get the same event, and none of them runs until the item reports
        // ready.
        if (gestureEnabled && currentItem.isReady()) {
            gestureDetector.onTouchEvent(event)
        }
        if (scaleEnabled && currentItem.isReady()) {
            scaleDetector.onTouchEvent(event)
        }
        if (rotateEnabled && currentItem.isReady()) {
            rotateDetector.onTouchEvent(event)
        }
        // On lift, the item is asked to fit the image back to the crop bounds immediately.
        if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            currentItem.wrapCropBounds(this, isImmediate = true)
        }
        // Always consumes the event so that the later moves and the up of the same gesture keep
        // arriving.
        return true
    }


    /**
     * Change the current item
     */
    fun setCropItem(cropViewItem: CropViewItem) {
        itemReady = false
        // Runnables posted for the old item are removed before it is replaced.
        cancelPendingCallbacks()
        currentItem = cropViewItem
        loadCropBitmap()
    }

    /**
     * A non-null bitmap is wrapped in CropBitmapDrawable, and null clears the image.
     */
    override fun setImageBitmap(bitmap: Bitmap?) {
        if (bitmap == null) {
            super.setImageBitmap(null)
        } else {
            setImageDrawable(CropBitmapDrawable(bitmap))
        }
    }

    override fun setImageMatrix(matrix: Matrix?) {
        super.setImageMatrix(matrix)
        // Every matrix change, from loading or from any gesture, reports onCropChanged(false).
        cropListener?.onCropChanged(false)
    }

    override fun setImageToWrapCropBounds(runnable: CropViewItem.WrapCropBoundsRunnable) {
        synchronized(lock) {
            this.wrapCropBoundsRunnable = runnable
            post(runnable)
        }
    }

    override fun setMatrix(matrix: Matrix) {
        imageMatrix = matrix
    }

    /**
     * Any other scale type is logged and ignored, because the image is placed only through
     * imageMatrix.
     */
    override fun setScaleType(scaleType: ScaleType) {
        if (scaleType == ScaleType.MATRIX) {
            super.setScaleType(scaleType)
        } else {
            Log.w("CSCropImageView", "setScaleType: Invalid ScaleType. Only ScaleType.MATRIX can be used")
        }
    }

    private fun createRotateDetector(imageView: CSCropImageView): TwoFingerRotationDetector {
        return TwoFingerRotationDetector(RotateListener())
    }

    private fun createScaleDetector(context: Context, cropImageView: CSCropImageView):
            ScaleGestureDetector {
        return ScaleGestureDetector(context, ScaleListener())
    }

    private fun createGestureDetector(context: Context, cropImageView: CSCropImageView):
            GestureDetector {
        return GestureDetector(context, GestureListener(), null, true)
    }


    /**
     * Rotation listener
     */
    private inner class RotateListener : TwoFingerRotationDetector.SimpleListener() {
        override fun onRotate(detector: TwoFingerRotationDetector?) {
            currentItem.rotate(this@CSCropImageView, detector!!.angle(), focusX, focusY)
        }
    }

    /**
     * Scroll and double-tap listener
     */
    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * GestureDetector reports distance as previous minus current position, so negating it
         * moves the image with the finger.
         */
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            currentItem.translate(
                this@CSCropImageView,
                -distanceX,
                -distanceY
            )
            return true
        }

        /**
         * Zooms one step around the tap point over 200 ms.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            currentItem.zoomTo(
                cropView = this@CSCropImageView,
                targetScale = getDoubleTapTargetScale(),
                focusX = e.x,
                focusY = e.y,
                durationMs = 200
            )
            return super.onDoubleTap(e)
        }
    }

    /**
     * Scaling listener
     */
    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        /**
         * Uses the two-finger midpoint from onTouchEvent rather than the detector's own focus.
         */
        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
            currentItem.scale(
                this@CSCropImageView,
                scaleGestureDetector.scaleFactor,
                focusX,
                focusY
            )
            return true
        }
    }
}
