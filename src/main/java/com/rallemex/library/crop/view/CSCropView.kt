/*
 * Shows one crop item's bitmap with a dimmed surround, grid, frame and a one-time touch hint, and
 * turns touches into pan, zoom and rotate changes on that item. CropHelper holds every item, and
 * currentItem is the one shown. Items own the matrix and crop rects, and this view only mirrors
 * overlayCropRect into cropRect on each invalidate. Animations arrive through the CropController
 * callbacks, are posted to the UI thread and are removed on the next touch or image switch.
 * Loading runs on the lifecycle scope found when the view is attached.
 */
package com.rallemex.library.crop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.core.util.valueIterator
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.core.view.doOnLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.rallemex.rallemex.ui.crop.ImageCropFragment
import com.rallemex.library.crop.CropHelper
import com.rallemex.library.crop.model.CropItem
import com.rallemex.library.crop.model.CropParams
import app.crop3.CropFragmentAction
import com.rallemex.library.crop.task.BitmapLoadTask
import app.crop.CropAnimation
import app.crop.CropError
import app.crop.CropSuccess
import app.crop.CropViewItem
import app.crop.CropZoomAnimation
import cropui.ImageCropListener
import app.crop2.CropController
import app.fonts.FontLoader
import geometry.RectUtils
import gesture.RotateDetector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.CropListener
import styleables.StyleableAttrs
import textstyle.TextStyleables
import kotlin.math.pow
import kotlin.math.roundToInt

class CSCropView : View, CropController {

    /**
     * Built in the initializer, after the View constructor has set context.
     */
    internal val cropHelper: CropHelper = CropHelper(context)
    private val lock = Any()

    /**
     * Four x,y corner pairs and the x,y centre of cropRect, recomputed together whenever
     * setCropRect changes it.
     */
    private val cropRectCorners = FloatArray(8)
    private val cropRectCenter = FloatArray(2)

    @JvmField
    internal var cropListener: CropListener? = null

    private var scope: LifecycleCoroutineScope? = null
    /**
     * Unset until changeImage picks an item, so draw, touch and rotate return early while it is
     * uninitialized.
     */
    lateinit var currentItem: CropViewItem
        private set
    /** Midpoint of the first two pointers of the current gesture (the pinch focus). */
    var focusX: Float = 0F
    var focusY: Float = 0F

    private val bitmapPaint by lazy { Paint() }
    private val dimmedStrokePaint by lazy { Paint() }
    private val cropGridPaint by lazy { Paint() }
    private val cropFramePaint by lazy { Paint() }
    private val cropFrameCornersPaint by lazy { Paint() }
    private val touchHintTextPaint by lazy { TextPaint() }
    private val touchHintBGPaint by lazy { Paint() }

    private val cropFrameEnabled = true
    private val gridEnabled: Boolean
    private val scaleEnabled = true
    private val gestureEnabled = true
    private val doubleTapSteps = 5
    private val dimColor: Int
    private val gridColumns: Int
    private val gridRows: Int
    private val cornerRadius: Int

    /**
     * Space in pixels around the hint text inside its rounded background, read only when a hint
     * string is set.
     */
    private var touchHintPadding: Int = 0
    private val touchHintRadius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        4F,
        resources.displayMetrics
    )
    private val touchHintRect = RectF()
    private var touchHint: String = ""
    private var touchHintShown = false
    private var touchHintDismissed = false

    private val cropRect = RectF()
    private var image: Bitmap? = null
    /**
     * Cached line endpoints for the grid; setCropRect resets it to null and onDraw rebuilds it.
     */
    private var gridPoints: FloatArray? = null

    /**
     * True while an image is being prepared, and it guards the fragment's loading calls so they
     * pair up.
     */
    internal var loading = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        setWillNotDraw(false)

        // The attribute indexes below are positions in StyleableAttrs.attributeIds (the CropView
        // attributes), not resource ids.
        val array = context.obtainStyledAttributes(attrs, StyleableAttrs.attributeIds)
        gridEnabled = array.getBoolean(8, true)

        dimColor = array.getColor(0, Color.RED)
        dimmedStrokePaint.color = dimColor
        dimmedStrokePaint.style = Paint.Style.STROKE
        dimmedStrokePaint.strokeWidth = 1.0F

        touchHint = array.getString(11) ?: ""
        if (touchHint.isNotEmpty()) {
            touchHintPadding = array.getDimensionPixelSize(10, 0)
            touchHintBGPaint.color = array.getColor(9, Color.BLACK)
            val textStyleId = array.getResourceId(12, 0)
            if (textStyleId > 0) {
                val textAppearance = context.obtainStyledAttributes(textStyleId, TextStyleables.textAppearance)
                val typefaceId = textAppearance.getResourceId(10, 0)
                touchHintTextPaint.textSize = textAppearance.getDimensionPixelSize(0, 0).toFloat()
                touchHintTextPaint.color = textAppearance.getColor(3, 0)
                touchHintTextPaint.typeface = FontLoader.loadFont(typefaceId, context) ?: Typeface.DEFAULT
                textAppearance.recycle()
            }
        }

        val cropFrameStrokeSize = array.getDimensionPixelSize(3, 0)
        val cropFrameColor = array.getColor(1, 0xffffffff.toInt())
        cropFramePaint.strokeWidth = cropFrameStrokeSize.toFloat()
        cropFramePaint.color = cropFrameColor
        cropFramePaint.style = Paint.Style.STROKE
        cropFrameCornersPaint.strokeWidth = (3 * cropFrameStrokeSize).toFloat()
        cropFrameCornersPaint.color = cropFrameColor
        cropFrameCornersPaint.style = Paint.Style.STROKE

        cropGridPaint.strokeWidth = array.getDimensionPixelSize(7, 0).toFloat()
        cropGridPaint.color = array.getColor(4, 0xffcccccc.toInt())
        gridColumns = array.getInt(6, 2)
        gridRows = array.getInt(5, 2)
        cornerRadius = array.getDimensionPixelSize(2, 0)
        array.recycle()
    }

    /**
     * Zoom reached by one double tap, so that doubleTapSteps taps span the whole range. With a
     * range of 1..32 and 5 steps, 32^(1/5) = 2, so each tap doubles the current scale.
     */
    private inline val doubleTapTargetScale: Float
        get() = currentItem.getScale() * (currentItem.scaleRange.upper / currentItem.scaleRange.lower).toDouble()
            .pow((1F / doubleTapSteps).toDouble()).toFloat()

    private fun setCropRect(rect: RectF) {
        // Skipping equal rects keeps the grid cache, because invalidate calls this on every redraw
        // request.
        if (cropRect == rect) return

        cropRect.set(rect)
        RectUtils.fillCorners(cropRect, cropRectCorners)
        RectUtils.fillCenter(cropRect, cropRectCenter)
        gridPoints = null
    }

    private fun setImage(value: Bitmap?) {
        if (image != value) {
            image = value
        }
    }

    override fun updateCropState(animation: CropAnimation) {
        // The runnable is stored under the lock so that cancelPending can remove the one just
        // posted.
        synchronized(lock) {
            pendingRunnable = animation
            post(animation)
        }
    }

    fun cancelPending() {
        // Each field keeps only the latest runnable, so this removes at most one of each kind.
        synchronized(lock) {
            removeCallbacks(pendingWrapRunnable)
            removeCallbacks(pendingRunnable)
        }
    }

    fun changeImage(index: Int) {
        // Does nothing while detached, because scope is null then.
        scope?.launch(Dispatchers.Main) {
            if (!loading) {
                loading = true

                cropListener?.let {
                    ((it as ImageCropListener).delegate as ImageCropFragment).showLoading()
                }
            }

            // The old bitmap and animations are dropped first, so the old picture is never drawn
            // with the new item's matrix.
            clearImage()
            cancelPending()

            // Throws if cropHelper holds no item at index.
            currentItem = cropHelper.cropItems[index]!!

            // Suspends while the bitmap is decoded, and the loading UI stays up until it returns.
            loadImage()

            if (loading) {
                loading = false

                cropListener?.let {
                    ((it as ImageCropListener).delegate as ImageCropFragment).showEmptyState()
                }
            }
        }
    }

    fun postRotate(
        angle: Float
    ) {
        // Rotation is refused before an item exists or while it is under its minimum size.
        if (!::currentItem.isInitialized) return
        val item = currentItem

        if (!item.isAboveMinSize()) return

        cancelPending()
        // Items with a free aspect ratio are rebuilt by the helper with the angle cut to an Int
        // (90.7 becomes 90). Other items rotate their matrix about the crop rect's centre.
        if (item.isUndefinedAspectRatio) {
            scope?.launch(Dispatchers.Main) {
                val index = currentItem.index
                currentItem = cropHelper.changeImageRotate(index, angle.toInt())
                invalidate()

                currentItem.wrapCropBounds(this@CSCropView, false, true)
            }
        } else {
            val imageRect = item.imageCropRect
            val cX = imageRect.centerX()
            val cY = imageRect.centerY()

            item.rotate(this, angle, cX, cY)
            item.wrapCropBounds(this, true, true)
        }
    }

    fun getCropItems(): List<CropParams> {
        // getValues copies the nine matrix values into a new array, so the result keeps the state
        // at the time of the call.
        return cropHelper.cropItems.valueIterator().asSequence().map { item ->
            CropParams(
                item.image,
                item.aspectRatio,
                FloatArray(9).also { item.matrix.getValues(it) },
                item.overlayCropRect,
                RectUtils.trapToRect(item.currentImageCorners),
                item.getScale(),
                item.getRotationAngle(),
                item.originalScale,
                item.originalWidth,
                item.originalHeight,
                item.isUndefinedAspectRatio
            )
        }.toList()
    }

    /**
     * Every redraw request first pulls the current item's overlay rect into cropRect, which
     * setMatrix and the animations rely on.
     */
    override fun invalidate() {
        if (::currentItem.isInitialized) {
            if (cropRect != currentItem.overlayCropRect) {
                setCropRect(currentItem.overlayCropRect)
            }
        }

        super.invalidate()
    }

    /** The helper fits each item's crop frame into the view's size. */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        cropHelper.viewWidth = w
        cropHelper.viewHeight = h
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The scope stays null when no lifecycle owner is found, and then every launch on it is
        // skipped.
        scope = findViewTreeLifecycleOwner()?.lifecycleScope
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        scope = null
    }

    private fun clearImage() = setImage(null)

    override fun onDraw(canvas: Canvas) {
        if (!::currentItem.isInitialized) return
        val item = currentItem
        val img = image ?: return

        // The item's matrix maps the bitmap into view space for pan, zoom and rotation.
        canvas.drawBitmap(img, item.matrix, bitmapPaint)

        // Clipping the crop rect out, then filling, dims only the area outside the frame.
        // clipOutRect exists from API 26, and older versions use the DIFFERENCE op.
        canvas.save()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutRect(cropRect)
        } else {
            canvas.clipRect(cropRect, Region.Op.DIFFERENCE)
        }

        canvas.drawColor(dimColor)
        canvas.restore()

        if (gridEnabled) {
            // An empty rect leaves the cache null, so the grid is retried on the next draw.
            if (gridPoints == null && !cropRect.isEmpty) {
                // Four floats per line. The first loop draws gridColumns horizontal lines and the
                // second draws gridRows vertical lines. With gridColumns 2 and a rect from top 0
                // to height 300, the lines sit at y = 100 and 200.
                gridPoints = FloatArray(4 * gridRows + 4 * gridColumns).also { points ->
                    var index = 0
                    for (i in 1..gridColumns) {
                        val y = i.toFloat() / (gridColumns + 1) * cropRect.height() + cropRect.top

                        points[index++] = cropRect.left
                        points[index++] = y
                        points[index++] = cropRect.right
                        points[index++] = y
                    }

                    for (i in 1..gridRows) {
                        val x = i.toFloat() / (gridRows + 1) * cropRect.width() + cropRect.left

                        points[index++] = x
                        points[index++] = cropRect.top
                        points[index++] = x
                        points[index++] = cropRect.bottom
                    }
                }
            }

            gridPoints?.let {canvas.drawLines(it, cropGridPaint) }
        }

        if (cropFrameEnabled) {
            canvas.drawRect(cropRect, cropFramePaint)
        }

        // touchHintDismissed is set by the first touch and never reset, so the hint shows at most
        // once per view.
        if (!touchHintDismissed && touchHint.isNotEmpty()) {
            val touchHintWidth: Float = touchHintTextPaint.measureText(touchHint)
            val textHeight: Float = touchHintTextPaint.descent() - touchHintTextPaint.ascent()
            val touchHintX: Float = (canvas.width - touchHintWidth) / 2
            // The baseline is half the text height below the canvas centre, which roughly centres
            // the text vertically.
            val touchHintY: Float = (canvas.height + textHeight) / 2
            // Indexed assignment calls RectF.set(left, top, right, bottom), padding the text's
            // ascent-to-descent box on every side.
            touchHintRect[touchHintX - touchHintPadding, touchHintY + touchHintTextPaint.ascent() - touchHintPadding.toFloat(), touchHintX + touchHintWidth + touchHintPadding.toFloat()] =
                touchHintY + touchHintTextPaint.descent() + touchHintPadding
            canvas.drawRoundRect(
                touchHintRect,
                touchHintRadius,
                touchHintRadius,
                touchHintBGPaint
            )
            canvas.drawText(touchHint, touchHintX, touchHintY, touchHintTextPaint)
            // Marks the hint as seen, so the next ACTION_DOWN dismisses it.
            touchHintShown = true
        }

        cropListener?.let {listener ->
            val rect = item.imageCropRect
            // Converts the crop rect back to unscaled size: a rect 400 wide at scale 2 measures
            // 200 against minWidth.
            val w = rect.width() / item.getScale()
            val h = rect.height() / item.getScale()

            val overlayVisible = w >= item.minWidth && h >= item.minHeight
            (listener as ImageCropListener).setCropOverlayVisible(overlayVisible)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches are consumed even before an item exists.
        if (!::currentItem.isInitialized) return true
        val item = currentItem

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch stops any running settle or zoom animation, so the finger takes
                // over.
                cancelPending()
                if (touchHintShown) {
                    touchHintShown = false
                    touchHintDismissed = true
                    invalidate()
                }
            }
        }

        // The focus is updated for two or more pointers, and a single finger keeps the last pinch
        // focus.
        if (event.pointerCount > 1) {
            focusX = (event.getX(0) + event.getX(1)) / 2
            focusY = (event.getY(0) + event.getY(1)) / 2
        }

        // Items under their minimum size take no pan or zoom input, but ACTION_UP still wraps
        // them.
        if (gestureEnabled && item.isAboveMinSize()) {
            gestureDetector.onTouchEvent(event)
        }

        if (scaleEnabled && item.isAboveMinSize()) {
            scaleDetector.onTouchEvent(event)
        }

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> {
                // On release, the image settles so that it covers the crop frame again.
                item.wrapCropBounds(this, true, false)
            }
        }

        // Returning true keeps the whole gesture stream coming to this view.
        return true
    }

    fun setCropListener(listener: CropListener?) {
        cropListener = listener
    }

    private var pendingWrapRunnable: CropZoomAnimation? = null
    private var pendingRunnable: CropAnimation? = null
    /**
     * Stored under the lock so that a touch or image switch can remove it.
     */
    override fun setImageToWrapCropBounds(runnable: CropZoomAnimation) {
        synchronized(lock) {
            pendingWrapRunnable = runnable
            post(runnable)
        }
    }

    /**
     * The argument isn't read, because onDraw always draws through currentItem.matrix.
     */
    override fun setMatrix(matrix: Matrix) {
        invalidate()
    }

    private val scaleDetector: ScaleGestureDetector by lazy {
        // The scale and tap detectors each get their own listener instance bound to this view.
        ScaleGestureDetector(context, CSCropViewGestureListener(this))
    }

    private val rotateDetector: RotateDetector by lazy {
        RotateDetector(this)
    }

    private val gestureDetector: GestureDetector by lazy {
        GestureDetector(context, CSCropViewGestureListener(this))
    }

    /**
     * Builds the crop items of [images] for the screen that listens on this view: the screen gets
     * them as thumbnails, then [onLoaded] hears whether any image could be read.
     */
    fun loadImage(images: List<CropItem>, onLoaded: (Boolean) -> Unit) {
        // Returns without calling onLoaded when the listener isn't an ImageCropListener that
        // delegates to an ImageCropFragment.
        val fragment = (cropListener as? ImageCropListener)?.delegate as? ImageCropFragment ?: return
        // The items are built once the view has its size, which their crop frames fit into.
        doOnLayout {
            (scope ?: findViewTreeLifecycleOwner()?.lifecycleScope)?.launch(Dispatchers.Main) {
                // Action code 5 is passed through to CropFragmentAction as given.
                setImagesAndNotify(images, CropFragmentAction(fragment, 5))
                onLoaded(cropHelper.cropItems.size() > 0)
            }
        }
    }

    private suspend fun loadImage() {
        // Decodes the item's URI to its recorded size, rounded to whole pixels.
        val loadResult = BitmapLoadTask.decodeBitmap(
            context,
            Uri.parse(currentItem.image),
            currentItem.imageWidth.roundToInt(),
            currentItem.imageHeight.roundToInt()
        )

        when (loadResult) {
            is CropSuccess -> {
                setImage(loadResult.bitmap)
                invalidate()
            }

            is CropError -> {
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
