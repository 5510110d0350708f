package com.rallemex.corev2.widget.photoview

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.View
import com.rallemex.corev2.widget.NetworkImageView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import photozoom.Attacher
import app.ui.pathsink.ScaleTypeCenter
import app.ui.pathsink.ScaleTypeCrop
import app.ui.pathsink.ScaleTypeFrame
import app.ui.pathsink.ScaleTypeHolder
import app.ui.pathsink.ScaleTypeInset
import app.ui.pathsink.ScaleTypeMarker
import app.ui.pathsink.ScaleTypeSet

/**
 * Image view whose zoom, pan, rotation, click handling and matrix state are all delegated to the
 * attacher. ImageView itself always runs with ScaleType.MATRIX.
 */
class PhotoView @JvmOverloads constructor(mContext: Context, attr: AttributeSet? = null) :
    NetworkImageView(mContext, attr) {


    /**
     * lateinit, because ImageView's constructor can call overridden methods such as setScaleType
     * before this class's init block has created the attacher.
     */
    private lateinit var attacher: Attacher

    private lateinit var pendingScaleType: ScaleType

    init {
        initAttacher()
    }
    private fun initAttacher() {
        // Must be created before anything below reads the attacher; every other member of this
        // class dereferences it.
        attacher = Attacher(this)
        //We always pose as a Matrix scale type, though we can change to another scale type
        //via the attacher
        super.setScaleType(ScaleType.MATRIX)
        //apply the previously applied scale type
        if (::pendingScaleType.isInitialized) setScaleType(pendingScaleType)

    }

    /**
     * Shows a loaded image by putting the result's drawable into the view. Start and failure
     * callbacks do nothing, so the current drawable stays on a failed load.
     */
    class PhotoViewImageListener(val view: PhotoView) : ImageRequest.Listener {
        override fun onStart(request: ImageRequest) {}

        override fun onCancel(request: ImageRequest) {}

        override fun onError(request: ImageRequest, result: ErrorResult) {}

        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            // Clearing first makes ImageView treat the next drawable as a change even when it is
            // the same instance. Each of these calls also runs attacher.update() through the
            // override below.
            view.setImageDrawable(null)
            view.setImageDrawable(result.drawable)
        }
    }




    /**
     * Returns the current scale value
     *
     * @return float - current scale value
     */
    fun getScale(): Float {
        return attacher.getScale()
    }

    /**
     * @return the current scale type in use by the attacher.
     */
    override fun getScaleType(): ScaleType? {
        // Reports the attacher's scale type, not ImageView's, which stays MATRIX.
        return attacher.scaleType
    }

    /**
     * Returns the attacher's image matrix
     *
     * @return Matrix - the attacher's image matrix
     */
    override fun getImageMatrix(): Matrix {
        return attacher.imageMatrix
    }

    /**
     * The listener goes to the attacher instead of View, so View's own click state is never set by
     * this call.
     */
    override fun setOnLongClickListener(mDoubleTapListener: View.OnLongClickListener?) {
        attacher.onLongClickListener = mDoubleTapListener
    }

    /**
     * The listener goes to the attacher instead of View, so View's own click state is never set by
     * this call.
     */
    override fun setOnClickListener(mDoubleTapListener: View.OnClickListener?) {
        attacher.onClickListener = mDoubleTapListener
    }

    /**
     * Hands the double-tap listener to the attacher.
     *
     * @param mDoubleTapListener - Listener to be registered.
     */
    fun setOnDoubleTapListener(mDoubleTapListener: GestureDetector.OnDoubleTapListener?) {
        attacher.setOnDoubleTapListener(mDoubleTapListener)
    }



    /**
     * Sets the minimum scale level.
     */
    fun setMinimumScale(minimumScale: Float) {
        attacher.setMinimumScale(minimumScale)
    }

    /**
     * Gets the minimum scale level.
     */
    fun getMinimumScale(): Float {
        return attacher.minScale
    }

    /**
     * Sets the medium scale level.
     */
    fun setMediumScale(mediumScale: Float) {
        attacher.setMediumScale(mediumScale)
    }

    /**
     * Gets the medium scale level.
     */
    fun getMediumScale(): Float {
        return attacher.midScale
    }

    /**
     * Sets the maximum scale level.
     */
    fun setMaximumScale(maximumScale: Float) {
        attacher.setMaximumScale(maximumScale)
    }

    /**
     * Gets the maximum scale level.
     */
    fun getMaximumScale(): Float {
        return attacher.maxScale
    }

    /**
     * Controls how the image should be resized or moved to match the size of the ImageView.
     *
     * @param scaleType The desired scaling mode.
     */
    override fun setScaleType(scaleType: ScaleType) {
        //setScaleType may be called while initializing view's attrs in constructors
        //e.g. in ImageView's constructor through "android:scaleType"
        //then init attacher will apply this pending scale type
        if (!::attacher.isInitialized) {
            pendingScaleType = scaleType
            return
        }

        // Calls the attacher's setter; super.setScaleType is not called here, so ImageView keeps
        // MATRIX.
        attacher.setScaleType(scaleType)
    }

    /**
     * Allows you to enable/disable the zoom functionality on the ImageView.
     *
     * @param zoomable Whether the zoom functionality is enabled.
     */
    fun setZoomable(zoomable: Boolean) {
        attacher.setZoomable(zoomable)
    }

    /**
     * Whether the zoom functionality is enabled.
     */
    fun isZoomable(): Boolean {
        return attacher.zoomable
    }

    /**
     * Get the display rect of the current image.
     */
    fun getDisplayRect(): RectF? {
        return attacher.getDisplayRect()
    }

    /**
     * Passes the given Matrix to the attacher as the display matrix.
     *
     * @param matrix Matrix object to set ImageView to.
     */
    fun setDisplayMatrix(matrix: Matrix?): Boolean {
        return attacher.setDisplayMatrix(matrix)
    }

    /**
     * Passes the given Matrix to the attacher's concatDisplayMatrix.
     *
     * @param matrix The transform to apply
     */
    fun concatDisplayMatrix(matrix: Matrix) {
        attacher.concatDisplayMatrix(matrix)
    }

    /**
     * Passes the given Matrix to the attacher's setSuppMatrix.
     *
     * @param matrix The Matrix to apply.
     */
    fun setSuppMatrix(matrix: Matrix) {
        attacher.setSuppMatrix(matrix)
    }

    /**
     * Passes the given Matrix to the attacher as the display matrix.
     *
     * @return The attacher's result.
     */
    fun applyDisplayMatrix(finalRectangle: Matrix?): Boolean {
        // Same call as setDisplayMatrix; only the parameter name differs.
        return attacher.setDisplayMatrix(finalRectangle)
    }

    /**
     * The attacher recomputes its matrices after every drawable change, including null.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (::attacher.isInitialized) attacher.update()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        attacher.update()
    }

    /**
     * Updates the attacher only when the bounds really changed, which avoids recomputing on every
     * layout pass.
     */
    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        if (changed) {
            attacher.update()
        }
        return changed
    }

    /**
     * Any builder passed in is ignored. The request always uses this view's listener, so the image
     * arrives through setImageDrawable.
     */
    override fun loadUri(uriString: Any?, builder: (ImageRequest.Builder.() -> Unit)?) {
        // The caller's builder is not used; the request always gets this view's listener
        super.loadUri(uriString) {
            listener(PhotoViewImageListener(this@PhotoView))
        }
        // Runs right after the load is started, before any result, against whatever drawable is
        // currently set.
        attacher.update()
    }

    /**
     * Only checks that the attacher is set; the listener is not stored.
     *
     * @param listener - Listener passed in.
     */
    fun setOnMatrixChangeListener(listener: ScaleTypeMarker?) {
        attacher
    }

    /**
     * Only checks that the attacher is set; the listener is not stored.
     *
     * @param listener - Listener passed in.
     */
    fun setOnPhotoTapListener(listener: ScaleTypeFrame?) {
        attacher
    }

    /**
     * Only checks that the attacher is set; the listener is not stored.
     *
     * @param listener - Listener passed in.
     */
    fun setOnViewTapListener(listener: ScaleTypeCrop?) {
        attacher
    }

    /**
     * Only checks that the attacher is set; the listener is not stored.
     *
     * @param listener - Listener passed in.
     */
    fun setOnOutsidePhotoTapListener(listener: ScaleTypeHolder?) {
        attacher
    }

    /**
     * Only checks that the attacher is set; the listener is not stored.
     *
     * @param listener - Listener passed in.
     */
    fun setOnViewDragListener(listener: ScaleTypeInset?) {
        attacher
    }

    /**
     * Only checks that the attacher is set; the listener is not stored.
     *
     * @param listener - Listener passed in.
     */
    fun setOnSingleFlingListener(listener: ScaleTypeCenter?) {
        attacher
    }

    /**
     * Sets the duration of the zoom transition.
     *
     * @param milliseconds duration in milliseconds
     */
    fun setZoomTransitionDuration(milliseconds: Int) {
        // Passed through unchecked; any range check is left to the attacher.
        attacher.zoomDuration = milliseconds
    }

    /**
     * Only checks that the attacher is set; the listener is not stored.
     *
     * @param onScaleChangedListener the listener passed in
     */
    fun setOnScaleChangeListener(onScaleChangedListener: ScaleTypeSet?) {
        attacher
    }

    /**
     * Allows you to enable/disable the intercepting touch events on edges of the PhotoView.
     *
     * @param allow whether to allow intercepting by parent element or not
     */
    fun setAllowParentInterceptOnEdge(allow: Boolean) {
        attacher.allowParentInterceptOnEdge = allow
    }

    /**
     * Changes the current display matrix by rotating
     *
     * @param rotationDegree degrees to rotate
     */
    fun setRotationBy(rotationDegree: Float) {
        attacher.setRotationBy(rotationDegree)
    }

    /**
     * Sets the rotation of the current display matrix
     *
     * @param rotationDegree degrees to rotate
     */
    fun setRotationTo(rotationDegree: Float) {
        attacher.setRotationTo(rotationDegree)
    }

    /**
     * Sets the minimum, medium and maximum scale values.
     *
     * @param minimumScale minimum allowed scale
     * @param mediumScale  medium allowed scale
     * @param maximumScale maximum allowed scale
     */
    fun setScaleLevels(minimumScale: Float, mediumScale: Float, maximumScale: Float) {
        attacher.setScaleLevels(minimumScale, mediumScale, maximumScale)
    }

    /**
     * Sets the scale without animation.
     */
    fun setScale(scale: Float) {
        // Same as setScale(scale, false).
        attacher.setScale(scale, false)
    }

    /**
     * Sets the scale, example usage:
     *
     *      photoView.setScale(4f, true)
     */
    fun setScale(scale: Float, animate: Boolean) {
        attacher.setScale(scale, animate)
    }

    /**
     * Sets the scale around a focal point, example usage:
     *
     *      photoView.setZoomPoint(4f, x, y, true)
     */
    fun setZoomPoint(scale: Float, focalX: Float, focalY: Float, animate: Boolean) {
        attacher.setZoomPoint(scale, focalX, focalY, animate)
    }

}
