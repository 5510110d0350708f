/*
 * An image view for cropping that loads a CropViewItem's image, applies the item's matrix and
 * passes touch events to gesture, scale and rotate detectors, which move the image through the
 * CropController callbacks. Loading runs in the view tree's lifecycle scope, so it waits until the
 * view is attached and is cancelled on detach. Animations posted by the controller are kept under
 * a lock, so a new touch or a new item can remove them before they run. When the last finger
 * lifts, the item's wrapCropBounds is called with this view.
 */
package com.rallemex.library.crop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView.ScaleType
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.rallemex.library.crop.task.BitmapLoadTask
import app.crop2.CropController
import controller.CropGestureListener
import controller.CropRotateListener
import app.camera.ScaleListener
import gestures.MultiTouchDetector
import app.crop.CropError
import app.crop.CropSuccess
import app.crop.CropAnimation
import app.crop.CropViewItem
import app.crop.CropZoomAnimation
import image.CropDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listener.CropListener
import kotlin.math.pow
import kotlin.math.roundToInt

class CSCropImageView : AppCompatImageView, CropController {
    /**
     * Guards wrapBoundsRunnable and postedRunnable, which are replaced when posted and removed on
     * touch or on a new item.
     */
    private val lock = Any()
    /**
     * Must be set through setCropItem before the first touch, because onTouchEvent reads it
     * without checking whether it is initialized.
     */
    lateinit var currentItem: CropViewItem
    private var lifecycleScope: LifecycleCoroutineScope? = null
    /**
     * The decode currently running; it is cancelled when a new item is set or the view detaches.
     */
    private var loadJob: Job? = null

    /**
     * Midpoint of the first two pointers, refreshed on every event that has more than one pointer.
     */
    var focusX = 0f
    var focusY = 0f

    private var wrapBoundsRunnable: CropZoomAnimation? = null
    private var postedRunnable: CropAnimation? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var rotateEnabled = true
    var scaleEnabled = true
    var gestureEnabled = true

    /**
     * Number of double-tap steps needed to go through the full scale range.
     */
    var doubleTapScaleSteps = 5
    var cropListener: CropListener? = null

    companion object {
        private const val INITIAL_VALUE = 0
    }

    /**
     * Scale reached by one double-tap step, so that the full scale range is covered
     * in [doubleTapScaleSteps] steps.
     **/
    private val doubleTapTargetScale: Float
        get() = currentItem.getScale() * (currentItem.scaleRange.upper.toFloat() / currentItem.scaleRange.lower.toFloat())
            .toDouble()
            .pow((1f / doubleTapScaleSteps).toDouble())
            .toFloat()

    init {
        // Matrix scaling is set here because setScaleType rejects every other type.
        scaleType = ScaleType.MATRIX
        setAnimation(null)
    }


    override fun updateCropState(m: CropAnimation) {
        synchronized(lock) {
            postedRunnable = m
            post(m)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        lifecycleScope = findViewTreeLifecycleOwner()?.lifecycleScope
        // A reload happens only when an item exists and loadJob is null or cancelled, for example
        // after a detach; a job that finished normally is not restarted.
        if (this::currentItem.isInitialized && loadJob?.isCancelled != false) setCropItem(currentItem)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here lets onAttachedToWindow restart the load when the view is attached
        // again.
        loadJob?.cancel()
        lifecycleScope = null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                synchronized(lock) {
                    // A new touch drops any pending settle or controller animation, so the gesture
                    // starts from the current matrix.
                    removeCallbacks(wrapBoundsRunnable)
                    removeCallbacks(postedRunnable)
                }
            }
        }

        if (event.pointerCount > 1) {
            focusX = (event.getX(0) + event.getX(1)) / 2
            focusY = (event.getY(0) + event.getY(1)) / 2
        }

        // A detector gets the event only while its flag is on and the item is above its minimum
        // size.
        if (gestureEnabled && currentItem.isAboveMinSize()) gestureDetector.onTouchEvent(event)
        if (scaleEnabled && currentItem.isAboveMinSize()) scaleDetector.onTouchEvent(event)
        if (rotateEnabled && currentItem.isAboveMinSize()) rotateDetector.onTouchEvent(event)

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> {
                // The two boolean arguments are passed as true and false on every release.
                currentItem.wrapCropBounds(
                    this,
                    true,
                    false
                )
                return true
            }
        }
        return true
    }

    /**
     * Detectors are created lazily on the first touch, and each listener receives this view as its
     * CropController.
     */
    private val scaleDetector by lazy { ScaleGestureDetector(context, ScaleListener(1, this)) }
    private val rotateDetector by lazy { MultiTouchDetector(context, CropRotateListener(this)) }
    private val gestureDetector by lazy {
        // The lambda is evaluated at each double tap, so the target uses the scale at that moment.
        GestureDetector(context, CropGestureListener(this) { doubleTapTargetScale })
    }

    fun setCropItem(cropViewItem: CropViewItem) {
        synchronized(lock) {
            removeCallbacks(wrapBoundsRunnable)
            removeCallbacks(postedRunnable)
        }
        currentItem = cropViewItem

        // Nothing is loaded while the view has no lifecycle scope; it loads on attach. The bitmap
        // and the item's matrix are applied on the main thread.
        loadJob?.cancel()
        // With no lifecycle scope, loadJob becomes null and the load starts on attach. currentItem
        // is read when decoding runs; an older job has already been cancelled.
        loadJob = lifecycleScope?.launch(Dispatchers.Main) {
            when (val result = BitmapLoadTask.decodeBitmap(
                context,
                Uri.parse(currentItem.image),
                maxWidth = currentItem.imageWidth.roundToInt(),
                maxHeight = currentItem.imageHeight.roundToInt()
            )) {
                is CropSuccess -> {
                    setImageBitmap(result.bitmap)
                    imageMatrix = currentItem.matrix
                }
                is CropError -> Log.e("CSCropImageView", "setIndex: ${result.error}")
            }
        }
    }

    override fun setImageBitmap(bitmap: Bitmap?) {
        if (bitmap == null) {
            super.setImageBitmap(null)
        } else {
            // A non-null bitmap is wrapped in a CropDrawable, and null clears the image through
            // the superclass.
            setImageDrawable((CropDrawable(bitmap)))
        }
    }

    override fun setImageMatrix(matrix: Matrix?) {
        super.setImageMatrix(matrix)

        // Every matrix change, including each gesture step, hides the crop overlay through the
        // listener.
        cropListener?.setCropOverlayVisible(false)
    }

    override fun setImageToWrapCropBounds(runnable: CropZoomAnimation) {
        synchronized(lock) {
            wrapBoundsRunnable = runnable
            // Same lock pattern as updateCropState, so a touch or setCropItem can remove this
            // runnable before it runs.
            post(runnable)
        }
    }

    override fun setMatrix(matrix: Matrix) {
        imageMatrix = matrix
    }

    override fun setScaleType(scaleType: ScaleType) {
        if (scaleType == ScaleType.MATRIX) {
            super.setScaleType(scaleType)
        } else {
            // Any other scale type is ignored, which keeps drawing driven by the matrix.
            Log.w("CSCropImageView", "setScaleType: Invalid ScaleType. Only ScaleType.MATRIX can be used")

        }
    }
}
