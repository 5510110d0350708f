/*
 * Shows one crop item at a time: its bitmap drawn through the item's image matrix, the area
 * outside the crop rectangle dimmed, an optional grid and frame, and a touch hint. loadImages
 * fills cropModel once the view has a size, and selectItem swaps currentItem and decodes its
 * bitmap. Both run on the lifecycle scope captured at attach time, so neither does anything while
 * the view is detached. Touch events go to gesture, scale and rotate detectors, whose listeners
 * pass pans, pinches, double taps and rotations to currentItem; the item calls back through the
 * CropViewHost methods to post runnables or ask for redraws. Each invalidate copies the item's
 * crop rectangle into cropRect before drawing, and every drawn frame reports the item's crop state
 * to cropListener.
 */
package com.cs.crop.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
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
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.cs.crop.model.CropParams

import kotlin.math.pow
import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.BitmapLoader
import unnamed.BitmapResult
import com.cs.crop.model.CropItem
import unnamed.CropItemManager
import unnamed.CropListener
import unnamed.CropViewHost
import com.rallemex.rallemex.R
import unnamed.RectGeometry
import unnamed.RotateDetector
import unnamed.dpToPx

class CSCropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle), CropViewHost {
    /**
     * Guards wrapBoundsRunnable and cropRunnable, so that posting a runnable and removing the
     * pending ones do not interleave.
     */
    private val lock = Any()
    private val cropPoints = FloatArray(8)
    private val cropCenter = FloatArray(2)

    /**
     * Most of these paints are first touched, and so created, by applyStyle during init. The touch
     * hint paints are created there only when hint text is set, and bitmapPaint is created on the
     * first draw.
     */
    private val bitmapPaint by lazy { createBitmapPaint() }
    private val cropFrameCornersPaint by lazy { createCornerPaint() }
    private val cropFramePaint by lazy { createFramePaint() }
    private val cropGridPaint by lazy { createGridPaint() }
    private val dimmedStrokePaint by lazy { createDimmedPaint() }
    private val touchHintTextPaint by lazy { createTouchHintTextPaint() }
    private val touchHintBGPaint by lazy { createTouchHintBgPaint() }
    private val touchHintRadius = dpToPx(4f, resources.displayMetrics)
    private val touchHintRect = RectF()
    private val scaleDetector by lazy { ScaleGestureDetector(context, ScaleListener()) }
    private val rotateDetector by lazy { RotateDetector(RotateListener()) }
    private val gestureDetector by lazy { GestureDetector(context, GestureListener(), null, true) }

    internal val cropModel = CropItemManager()
    internal var scope: LifecycleCoroutineScope? = null
    internal var cropListener: CropListener? = null
    internal var gridRowCount = 0
    internal var gridColumnCount = 0
    /**
     * Cached endpoints for the grid lines. Null means stale: setCropRect clears it, and
     * drawGridAndFrame rebuilds it from cropRect on the next draw.
     */
    internal var gridLines: FloatArray? = null
    internal var showCropFrame = true
    internal var showGrid = false
    internal var dimmedColor = 0
    internal var loading = false
    internal var cropRunnable: Runnable? = null
    internal var wrapBoundsRunnable: Runnable? = null

    lateinit var currentItem: CropItem
        private set

    /**
     * Midpoint of the first two pointers. It is updated only while at least two pointers are down
     * and serves as the pivot for pinch and rotate.
     */
    private var focusX = 0f
    private var focusY = 0f
    private var bitmap: Bitmap? = null
    private var rotateEnabled = false
    private var scaleEnabled = true
    private var gestureEnabled = true
    private var doubleTapSteps = 5
    private var cropFramePadding = 0
    private val cropRect = RectF()

    private var touchHintText = ""
    private var touchHintPadding = 0
    private var touchHintShown = false
    /**
     * touchHintShown becomes true once the hint has been drawn. touchHintSeen becomes true on the
     * first ACTION_DOWN after that and is never reset.
     */
    private var touchHintSeen = false

    /**
     * setWillNotDraw(false) makes the framework call onDraw for this view. The typed array is
     * recycled only after applyStyle and the padding lookup have read from it.
     */
    init {
        setWillNotDraw(false)
        val a = context.obtainStyledAttributes(attrs, R.styleable.CropView)
        applyStyle(a)
        cropFramePadding = a.getDimensionPixelSize(R.styleable.CropView_cropFramePadding, 0)
        a.recycle()
    }

    /**
     * The scale is multiplied by the doubleTapSteps-th root of the range ratio. For example, with
     * a range of 1 to 32 and 5 steps, 32^(1/5) = 2, so each double tap doubles the current scale.
     */
    private val doubleTapTargetScale: Float
        get() {
            val currentItem = currentItem
            return currentItem.currentScale() * (currentItem.scaleRange().upper / currentItem.scaleRange().lower).pow(1f / doubleTapSteps)
        }

    /**
     * Builds a fresh CropParams for each item in cropModel. The image matrix is copied into a new
     * 9-float array through getValues, so later changes to the matrix do not reach the returned
     * list.
     */
    val cropItems: List<CropParams>
        get() = cropModel.items().map { item ->
            CropParams(
                    item.imageUri(),
                    item.aspectRatio(),
                    FloatArray(9).also(item.imageMatrix()::getValues),
                    item.cropRect(), RectGeometry.boundingRect(item.imageCorners()),
                    item.currentScale(),
                    item.currentAngle(),
                    item.baseScale(),
                    item.outputWidth(),
                    item.outputHeight(),
                    item.isDiscreteRotation())
        }

    /**
     * The order matters. The old bitmap is dropped, so onDraw draws nothing while loading, and
     * pending runnables are removed so they cannot act on the new item. currentItem is then
     * swapped before the suspending load. If scope is null, nothing runs.
     */
    fun selectItem(item: Int) {
        scope?.launch(Dispatchers.Main) {
            startLoading()
            bitmap = null
            clearPendingRunnables()
            currentItem = cropModel.getItem(item)
            loadBitmap()
            stopLoading()
        }
    }

    /**
     * The matrix argument is not stored: onDraw reads currentItem.imageMatrix() directly, so a
     * redraw is all that is needed here.
     */
    override fun setMatrix(matrix: Matrix) {
        invalidate()
    }

    /**
     * The reference is kept so clearPendingRunnables can remove it. Only the latest runnable is
     * held.
     */
    override fun setImageToWrapCropBounds(runnable: CropItem.WrapCropBoundsRunnable) {
        synchronized(lock) {
            wrapBoundsRunnable = runnable.also(::post)
        }
    }

    override fun postCropRunnable(runnable: CropItem.CropRunnable) {
        synchronized(lock) {
            cropRunnable = runnable.also(::post)
        }
    }

    /**
     * Called on ACTION_DOWN, before a rotation and before switching items, so a queued animation
     * step never overrides the new input.
     */
    private fun clearPendingRunnables() {
        synchronized(lock) {
            removeCallbacks(wrapBoundsRunnable)
            removeCallbacks(cropRunnable)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Null when no lifecycle owner is found, in which case selectItem and loadImages launch
        // nothing.
        this.scope = findViewTreeLifecycleOwner()?.lifecycleScope
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.scope = null
    }

    /**
     * The viewport is set only after layout, so width and height are real sizes, inset by
     * cropFramePadding on all four sides. Setting loading here means a following selectItem skips
     * onLoadingStarted but still fires onLoadingFinished.
     */
    fun loadImages(images: List<*>, onReady: (List<CropItem>) -> Unit) {
        runWhenLaidOut {
            cropModel.setViewport(width, height, cropFramePadding, cropFramePadding, cropFramePadding, cropFramePadding)
            scope?.launch(Dispatchers.Main) {
                loading = true
                cropListener?.onLoadingStarted()
                cropModel.loadItems(images)
                onReady(cropModel.items())
            }
        }
    }

    private fun View.runWhenLaidOut(action: () -> Unit) {
        when {
            isAttachedToWindow && isLaidOut -> {
                action()
            }
            else -> {
                // The listener removes itself before running the action, so the action runs once
                // even though global layout fires repeatedly.
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        action()
                    }
                })
            }
        }
    }

    /**
     * Corners, center and the grid cache are recomputed only when the rectangle actually changes,
     * which keeps repeated invalidate calls cheap.
     */
    private fun setCropRect(rect: RectF) {
        if (cropRect != rect) {
            cropRect.set(rect)
            val points = cropPoints
            RectGeometry.fillCorners(cropRect, points)
            RectGeometry.fillCenter(cropRect, cropCenter)
            gridLines = null
        }
    }

    private fun createBitmapPaint(): Paint {
        return Paint().also {
            it.isAntiAlias = true
            it.isFilterBitmap = true
            it.isDither = true
        }
    }

    /**
     * Copies the item's crop rectangle into cropRect before every redraw. The isInitialized check
     * is needed because currentItem is only assigned by selectItem and applyRotation.
     */
    override fun invalidate() {
        if (this::currentItem.isInitialized) {
            if (cropRect != currentItem.cropRect()) {
                setCropRect(currentItem.cropRect())
            }
        }
        super.invalidate()
    }

    /**
     * Nothing is drawn until an item is selected and its bitmap has loaded. The layers go bitmap,
     * dimmed outside area, grid and frame, then hint, and onCropStateChanged fires on every drawn
     * frame.
     */
    override fun onDraw(canvas: Canvas) {
        if (!this::currentItem.isInitialized) {
            return
        }
        bitmap?.let {
            canvas.drawBitmap(it, currentItem.imageMatrix(), bitmapPaint)
            drawDimmedOverlay(canvas, cropRect)
            drawGridAndFrame(canvas)
            drawTouchHint(canvas)

            cropListener?.onCropStateChanged(currentItem.cropState())
        }
    }

    /**
     * Discrete rotation replaces currentItem with the item returned by cropModel and invalidates
     * first, so cropRect matches the new item before wrapCropBounds runs. Free rotation changes
     * the existing item in place.
     */
    fun applyRotation(deltaAngle: Float) {
        if (!this::currentItem.isInitialized || !currentItem.isInteractive()) return
        clearPendingRunnables()
        if (currentItem.isDiscreteRotation()) {
            // The angle is truncated toward zero, so a delta of 89.9 becomes 89 and -0.5 becomes
            // 0.
            currentItem = cropModel.rotateItem(currentItem.index(), deltaAngle.toInt())
            invalidate()
            currentItem.wrapCropBounds(this, false, true)
        } else {
            currentItem.rotate(this, deltaAngle)
            currentItem.wrapCropBounds(this, true, true)
        }
    }

    /**
     * Both helpers notify the listener only on a real change of state, so repeated calls do not
     * send duplicate callbacks.
     */
    private fun startLoading() {
        if (!loading) {
            loading = true
            cropListener?.onLoadingStarted()
        }
    }

    private fun stopLoading() {
        if (loading) {
            loading = false
            cropListener?.onLoadingFinished()
        }
    }

    /**
     * The decode is limited to the item's maximum bitmap size, rounded to whole pixels. On Failure
     * the bitmap stays null, because selectItem cleared it, so onDraw keeps drawing nothing.
     */
    private suspend fun loadBitmap() {
        val result = BitmapLoader.load(
                context, Uri.parse(currentItem.imageUri()),
                currentItem.maxBitmapWidth().roundToInt(),
                currentItem.maxBitmapHeight().roundToInt()
        )
        when (result) {
            is BitmapResult.Success -> {
                setImage(result.bitmap())
                invalidate()
            }
            is BitmapResult.Failure -> Unit
        }
    }

    private fun setImage(value: Bitmap?) {
        if (this.bitmap != value) this.bitmap = value
    }

    fun setCropListener(listener: CropListener?) {
        cropListener = listener
    }

    /**
     * The grid is not built while cropRect is empty, which avoids caching lines of zero length
     * before the first item's rectangle arrives.
     */
    private fun drawGridAndFrame(canvas: Canvas) {
        if (showGrid) {
            if (gridLines == null && !cropRect.isEmpty) {
                gridLines = buildGridLines()
            }
            gridLines?.let { canvas.drawLines(it, cropGridPaint) }
        }
        if (showCropFrame) {
            canvas.drawRect(cropRect, cropFramePaint)
        }
    }

    /**
     * Each line takes four floats (x0, y0, x1, y1); rows come first, then columns. For example,
     * with 2 rows, 2 columns and a rectangle at top 0 with height 300, the rows fall at y = 100
     * and 200, and the array holds (2+2)*4 = 16 values.
     */
    private fun buildGridLines(): FloatArray {
        val counts = gridRowCount + gridColumnCount
        val coordinates = FloatArray(counts * 2 * 2)

        var index = 0
        val r = cropRect
        for (i in 0 until gridRowCount) {
            val y = r.top + (r.height() * ((i.toFloat() + 1) / (gridRowCount + 1)))

            coordinates[index++] = r.left
            coordinates[index++] = y
            coordinates[index++] = r.right
            coordinates[index++] = y
        }

        for (i in 0 until gridColumnCount) {
            val x = r.left + (r.width() * ((i.toFloat() + 1) / (gridColumnCount + 1)))

            coordinates[index++] = x
            coordinates[index++] = r.top
            coordinates[index++] = x
            coordinates[index++] = r.bottom
        }

        return coordinates
    }

    /**
     * Called from init, so it runs before cropFramePadding is read and before any item exists. The
     * grid is shown unless the attribute says otherwise.
     */
    private fun applyStyle(a: TypedArray) {
        showGrid = a.getBoolean(R.styleable.CropView_cropShowGrid, true)
        dimmedColor = a.getColor(R.styleable.CropView_cropDimmedColor, 0xFFFF0000.toInt())
        dimmedStrokePaint.color = dimmedColor
        dimmedStrokePaint.style = Paint.Style.STROKE
        dimmedStrokePaint.strokeWidth = 1f
        applyTouchHintStyle(a)
        applyFrameStyle(a)
        applyGridStyle(a)
    }

    private fun applyGridStyle(a: TypedArray) {
        cropGridPaint.strokeWidth = a.getDimensionPixelSize(R.styleable.CropView_cropGridStrokeSize, 0).toFloat()
        cropGridPaint.color = a.getColor(R.styleable.CropView_cropGridColor, Color.LTGRAY)
        // The default of 2 rows and 2 columns divides the crop area into a 3 by 3 grid.
        gridRowCount = a.getInt(R.styleable.CropView_cropGridRowCount, 2)
        gridColumnCount = a.getInt(R.styleable.CropView_cropGridColumnCount, 2)
    }

    private fun createTouchHintTextPaint(): TextPaint {
        return TextPaint(Paint.ANTI_ALIAS_FLAG)
    }

    private fun createTouchHintBgPaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).also { it.style = Paint.Style.FILL }
    }

    /**
     * With no hint text, this returns before the padding, colors or text appearance are read, and
     * drawTouchHint never draws.
     */
    private fun applyTouchHintStyle(a: TypedArray) {
        touchHintText = a.getString(R.styleable.CropView_cropTouchHintText).orEmpty()

        if (touchHintText.isEmpty()) {
            return
        }

        touchHintPadding = a.getDimensionPixelSize(R.styleable.CropView_cropTouchHintPadding, 0)
        touchHintBGPaint.color = a.getColor(R.styleable.CropView_cropTouchHintBackgroundColor, Color.BLACK)

        val textAppearance = a.getResourceId(R.styleable.CropView_cropTouchHintTextAppearance, 0)
        // A resource id of 0 means no text appearance was given, so the text paint keeps its
        // defaults.
        if (textAppearance > 0) {
            context.obtainStyledAttributes(textAppearance, R.styleable.TextAppearance).apply {
                val typefaceId = getResourceId(R.styleable.TextAppearance_android_fontFamily, 0)

                touchHintTextPaint.textSize = getDimensionPixelSize(R.styleable.TextAppearance_android_textSize, 0).toFloat()
                touchHintTextPaint.color = getColor(R.styleable.TextAppearance_android_textColor, 0)
                // Falls back to Typeface.DEFAULT both when no font family is set and when getFont
                // returns null.
                touchHintTextPaint.typeface = (if (typefaceId != 0) ResourcesCompat.getFont(context, typefaceId) else null) ?: Typeface.DEFAULT
                recycle()
            }
        }
    }

    /**
     * save and restore undo the clip, so the grid, frame and hint drawn afterward are not cut to
     * the outside of the crop rectangle.
     */
    private fun drawDimmedOverlay(canvas: Canvas, overlayCropRect: RectF) {
        with(canvas) {
            save()
            clipCanvasOutside(canvas, overlayCropRect)
            drawColor(dimmedColor)
            restore()
        }
    }

    // The hint is drawn centered on every redraw until the first touch hides it for good.
    private fun drawTouchHint(canvas: Canvas) {
        if (!touchHintSeen && touchHintText.isNotEmpty()) {
            val hintTextWidth = touchHintTextPaint.measureText(touchHintText)
            val hintTextHeight = touchHintTextPaint.run { descent() - ascent() }

            // Since ascent is negative, y is the text baseline. For example, on a canvas 1000 high
            // with ascent -30 and descent 10, y = (1000 + 40) / 2 = 520, and the background spans
            // 490 - padding to 530 + padding.
            val x = (canvas.width - hintTextWidth) / 2
            val y = (canvas.height + hintTextHeight) / 2

            touchHintRect.set(x - touchHintPadding, y + touchHintTextPaint.ascent() - touchHintPadding,
                    x + hintTextWidth + touchHintPadding, y + touchHintTextPaint.descent() + touchHintPadding)

            canvas.drawRoundRect(touchHintRect, touchHintRadius, touchHintRadius, touchHintBGPaint)
            canvas.drawText(touchHintText, x, y, touchHintTextPaint)
            // touchHintSeen is set by the first touch and never cleared, so the hint is shown at
            // most once per view instance. The next redraw after ACTION_DOWN leaves it out.
            touchHintShown = true
        }
    }

    /**
     * clipOutRect exists from API 26 (O). Older versions get the same outside-only clip through
     * Region.Op.DIFFERENCE.
     */
    private fun clipCanvasOutside(canvas: Canvas, rect: RectF) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutRect(rect)
        } else {
            canvas.clipRect(rect, Region.Op.DIFFERENCE)
        }
    }

    /**
     * The corner paint shares the frame color but uses three times the frame stroke width.
     */
    private fun applyFrameStyle(a: TypedArray) {
        val strokeSize = a.getDimensionPixelSize(R.styleable.CropView_cropFrameStrokeSize, 0)
        val frameColor = a.getColor(R.styleable.CropView_cropFrameColor, Color.WHITE)

        cropFramePaint.also {
            it.strokeWidth = strokeSize.toFloat()
            it.color = frameColor
            it.style = Paint.Style.STROKE
        }

        cropFrameCornersPaint.also {
            it.strokeWidth = (strokeSize * 3).toFloat()
            it.color = frameColor
            it.style = Paint.Style.STROKE
        }
    }

    private fun createDimmedPaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG)
    }

    private fun createGridPaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG)
    }

    private fun createFramePaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG)
    }

    private fun createCornerPaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG)
    }

    /**
     * Every event is consumed, even before an item is selected, so this view keeps receiving the
     * whole gesture stream.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!this::currentItem.isInitialized) {
            return true
        }

        // A new touch cancels pending wrap and crop runnables and, if the hint has been drawn,
        // hides it for good with a redraw.
        if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
            clearPendingRunnables()

            if (touchHintShown) {
                touchHintShown = false
                touchHintSeen = true
                invalidate()
            }
        }
        // With a single pointer, focusX and focusY keep their last two-finger values.
        if (event.pointerCount > 1) {
            focusX = (event.getX(0) + event.getX(1)) / 2
            focusY = (event.getY(0) + event.getY(1)) / 2
        }
        // Each detector runs only while its flag is on and the item reports itself interactive;
        // rotation is off by default.
        if (gestureEnabled && currentItem.isInteractive()) {
            gestureDetector.onTouchEvent(event)
        }
        if (scaleEnabled && currentItem.isInteractive()) {
            scaleDetector.onTouchEvent(event)
        }
        if (rotateEnabled && currentItem.isInteractive()) {
            rotateDetector.onTouchEvent(event)
        }
        // Lifting the last finger asks the item to wrap its crop bounds again after the gesture.
        if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
            currentItem.wrapCropBounds(this, true)
        }
        return true
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            currentItem.scaleAround(this@CSCropView, detector.scaleFactor, focusX, focusY)
            return true
        }
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * distanceX and distanceY are the previous position minus the current one, so they are
         * negated to move the image with the finger.
         */
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            currentItem.translate(this@CSCropView, -distanceX, -distanceY)
            return true
        }

        /**
         * The zoom is centered on the tap point, and the target comes from doubleTapTargetScale.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            currentItem.zoomToPosition(this@CSCropView, doubleTapTargetScale, e.x, e.y, 200L)
            return super.onDoubleTap(e)
        }
    }

    private inner class RotateListener : RotateDetector.OnRotateListener() {
        override fun onRotate(detector: RotateDetector?) {
            // The pivot is the two-finger midpoint tracked in onTouchEvent, not a point supplied
            // by the detector.
            currentItem.rotateAround(this@CSCropView, detector!!.angle(), focusX, focusY)
        }
    }
}
