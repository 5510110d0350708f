package app.crop

import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.Range
import android.util.SizeF
import android.widget.ImageView
import app.crop2.CropController
import geometry.RectUtils
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Holds all the information about how an item is displayed and transformed.
 *
 * @param index The index of the item
 * @param image The image
 * @param imageWidth The width of the image
 * @param imageHeight The height of the image
 * @param imageCropRect The crop rectangle that will be filled with the scaled image
 * @param overlayCropRect The crop rectangle of the overlay
 * @param initialImageCorners The corners of the starting image
 * @param initialImageCenter The center of the starting image
 * @param currentImageCorners The corners after transformations are applied
 * @param currentImageCenter The center after transformations are applied
 * @param scaleRange The range that this image can be scaled by
 * @param matrix The transformation matrix
 * @param maxSize The maximum size of the item
 * @param originalScale The original scale of the image
 */
class CropViewItem(
    val index: Int,
    val image: String,
    val imageWidth: Float,
    val imageHeight: Float,
    val maxSize: Int,
    val imageCropRect: RectF,
    val overlayCropRect: RectF,
    val initialImageCorners: FloatArray,
    val initialImageCenter: FloatArray,
    val currentImageCorners: FloatArray,
    val currentImageCenter: FloatArray,
    val scaleRange: Range<Float>,
    val matrix: Matrix,
    val originalScale: Float,
    val minWidth: Int,
    val minHeight: Int,
    val originalWidth: Int,
    val originalHeight: Int,
    val isUndefinedAspectRatio: Boolean
) {
    /**
     * A temporary rectangle used to fit the rotated crop rectangle
     */
    private val tempImageRect = RectF()

    /**
     * A temporary matrix used to hold intermediate matrices during calculations
     */
    private val tempMatrix = Matrix()

    /**
     * A temporary matrix values array used to get the matrix values and do calculations
     */
    private val tempMatrixValues = FloatArray(9)

    /**
     * A temporary corners array used to get the previous corners mapping via transformation matrices
     */
    private val tempCorners = FloatArray(8)

    /**
     * A temporary corners offset array the is later mapped to transform current values
     */
    private val tempCornerOffsets = FloatArray(4)

    /**
     * A temporary matrix used to update the view's image matrix settings
     */
    private val viewMatrix = Matrix()

    /**
     * A temporary view location array used to update the view's image matrix settings
     */
    private val tempPoint = FloatArray(2)

    /**
     * A temporary view location array used to update the view's image matrix settings
     */
    private val tempMappedPoint = FloatArray(2)

    /**
     * The aspect-ratio of <overlayCropRect>
     */
    val aspectRatio: Double = (overlayCropRect.width() / overlayCropRect.height()).toDouble()

    /**
     * Does nothing unless the drawable is a BitmapDrawable. Otherwise it maps the crop-space
     * transform onto the view's image matrix.
     */
    fun setupImageMatrix(view: ImageView) {
        val drawable = view.drawable
        if (drawable !is BitmapDrawable) return

        val bitmap = drawable.bitmap
        val currentScale = getScale()
        val currentAngle = getRotationAngle()

        // account for the bitmap size relative to the image size
        val sx = bitmap.width / imageWidth
        val sy = bitmap.height / imageHeight
        // This converts image units to bitmap pixels. For example, a 1000x500 bitmap of a
        // 2000x1000 image gives 0.5.
        val drawcScale = maxOf(sx, sy)

        // find ideal fit with monotonic scale
        val vw = view.measuredWidth.toFloat()
        val vh = view.measuredHeight.toFloat()
        val sW = vw / (overlayCropRect.width() / currentScale * drawcScale)
        val sH = vh / (overlayCropRect.height() / currentScale * drawcScale)
        // The larger ratio makes the overlay area fill the view in both directions.
        val monoScale = maxOf(sW, sH)

        // center translate
        tempPoint[0] = bitmap.width * 0.5f
        tempPoint[1] = bitmap.height * 0.5f
        viewMatrix.apply {
            reset()
            postScale(monoScale, monoScale)
            // mapPoints records where scaling and rotation moved the bitmap center. The translate
            // below then places that center regardless of the pivot used.
            postRotate(currentAngle, tempPoint[0], tempPoint[1])
            mapPoints(tempMappedPoint, tempPoint)
            // Moves the mapped bitmap center to the image center's offset from the crop rect's
            // top-left corner, converted into view pixels.
            postTranslate(
                (currentImageCenter[0] - imageCropRect.left) / currentScale * drawcScale * monoScale - tempMappedPoint[0],
                (currentImageCenter[1] - imageCropRect.top) / currentScale * drawcScale * monoScale - tempMappedPoint[1]
            )
        }
        view.imageMatrix = viewMatrix
    }
    /**
     * Returns the negated rotation angle of [matrix] in degrees.
     */
    fun getRotationAngle(): Float {
        matrix.getValues(tempMatrixValues)
        // setRotate(θ) stores cos θ in MSCALE_X and -sin θ in MSKEW_X, so the negated atan2
        // returns θ. For example, a 90° turn gives atan2(-s, 0) = -90, which is returned as 90.
        return -(atan2(tempMatrixValues[Matrix.MSKEW_X].toDouble(), tempMatrixValues[Matrix.MSCALE_X].toDouble()) * (180 / Math.PI)).toFloat()
    }

    /**
     * Returns the scale of [matrix].
     */
    fun getScale(): Float {
        // This equals s * hypot(cos θ, sin θ) = s, whatever the rotation. For example, scale 2
        // turned 90° gives MSCALE_X 0 and MSKEW_Y 2, so the result is 2. This holds only for a
        // uniform scale without skew.
        matrix.getValues(tempMatrixValues)
        val scaleX = tempMatrixValues[Matrix.MSCALE_X].pow(2)
        matrix.getValues(tempMatrixValues)
        val scaleY = tempMatrixValues[Matrix.MSKEW_Y].pow(2)
        return sqrt(scaleX + scaleY)
    }

    /**
     * Checks whether the image still covers [imageCropRect] once centered on it.
     * If it does, the image is shifted back so that it covers the crop rectangle; otherwise it is
     * scaled up until it covers it.
     *
     * @param view The [CropController] where this crop item is displayed.
     * @param immediate When true the adjustment runs as a [CropZoomAnimation], otherwise it is applied at once.
     * @param force Whether the image is scaled even when it would cover the crop rectangle.
     */
    fun wrapCropBounds(view: CropController, immediate: Boolean, force: Boolean) {
        var startX = currentImageCenter[0]
        var startY = currentImageCenter[1]
        val startScale = getScale()
        var deltaX = imageCropRect.centerX() - startX
        var deltaY = imageCropRect.centerY() - startY
        var targetScale = 0.0f

        tempMatrix.reset()
        // The image is tested as if it had been moved so that its center sits on the crop rect
        // center.
        tempMatrix.setTranslate(deltaX, deltaY)

        System.arraycopy(currentImageCorners, 0, tempCorners, 0, 8)
        tempMatrix.mapPoints(tempCorners)

        // force skips the check, so the scale-up branch runs.
        var isWithinBounds = isWithinOverlay(tempCorners) && !force

        // The image can cover the crop rect, so only the smallest shift that closes any gap is
        // computed, rather than centering the image.
        if (isWithinBounds) {
            val angle = getRotationAngle()
            tempMatrix.reset()
            // Turning by -angle lines the image up with the axes, so its corners form a plain box
            // that can be compared side by side.
            tempMatrix.setRotate(-angle)
            val mappedCorners = currentImageCorners.copyOf(8)
            val mappedRect = floatArrayOf(
                imageCropRect.left, imageCropRect.top,
                imageCropRect.right, imageCropRect.top,
                imageCropRect.right, imageCropRect.bottom,
                imageCropRect.left, imageCropRect.bottom
            )
            tempMatrix.mapPoints(mappedCorners)
            tempMatrix.mapPoints(mappedRect)

            val mappedCornersBounds = RectUtils.bounds(mappedCorners)
            val mappedRectBounds = RectUtils.bounds(mappedRect)

            val rectSidesFromCorners = floatArrayOf(
                mappedCornersBounds.left - mappedRectBounds.left,
                mappedCornersBounds.top - mappedRectBounds.top,
                mappedCornersBounds.right - mappedRectBounds.right,
                mappedCornersBounds.bottom - mappedRectBounds.bottom
            )
            // A positive left or top difference, or a negative right or bottom one, is a gap. For
            // example, image left 10 against crop left 0 gives 10; image right 500 against crop
            // right 520 gives -20.
            tempCornerOffsets[0] = max(rectSidesFromCorners[0], 0.0f)
            tempCornerOffsets[1] = max(rectSidesFromCorners[1], 0.0f)
            tempCornerOffsets[2] = min(rectSidesFromCorners[2], 0.0f)
            tempCornerOffsets[3] = min(rectSidesFromCorners[3], 0.0f)

            tempMatrix.reset()
            tempMatrix.setRotate(angle)
            // The two offset pairs are turned back to screen axes. They rotate about the origin,
            // so they stay direction vectors.
            tempMatrix.mapPoints(tempCornerOffsets)
            // For example, a left gap of 10 with no right gap gives deltaX = -10, which moves the
            // image 10 to the left.
            deltaX = -(tempCornerOffsets[0] + tempCornerOffsets[2])
            deltaY = -(tempCornerOffsets[1] + tempCornerOffsets[3])
        } else {
            // The image must be at least as large as the bounding box of the crop rect turned by
            // the image's angle.
            tempImageRect.set(imageCropRect)
            tempMatrix.reset()
            tempMatrix.setRotate(getRotationAngle())
            tempMatrix.mapRect(tempImageRect)

            // The edge lengths come from corner distances: corners 0 to 1 for the width, 1 to 2
            // for the height. These lengths do not depend on rotation.
            val currentImageSize = SizeF(
                hypot(currentImageCorners[0] - currentImageCorners[2], currentImageCorners[1] - currentImageCorners[3]),
                hypot(currentImageCorners[4] - currentImageCorners[2], currentImageCorners[5] - currentImageCorners[3])
            )
            val currentFactor = max(
                tempImageRect.width() / currentImageSize.width,
                tempImageRect.height() / currentImageSize.height
            )
            // This is a change in scale, not the final scale. For example, a 600x400 box over a
            // 500x500 image gives a factor of 1.2, so targetScale = 0.2 * startScale.
            targetScale = currentFactor * startScale - startScale
        }

        // Without the animation the shift by deltaX and deltaY is applied at once, followed by the
        // zoom when the image cannot cover the crop rect.
        if (immediate) {
            view.setImageToWrapCropBounds(
                CropZoomAnimation(
                    this, view, startX, startY, deltaX, deltaY,
                    startScale, targetScale, isWithinBounds, force
                )
            )
        } else {
            translate(view, deltaX, deltaY)
            if (!isWithinBounds) {
                zoomTo(view, startScale + targetScale, imageCropRect.centerX(), imageCropRect.centerY())
            }
        }
    }

    /**
     * Checks, in the unrotated frame, whether the bounds of the supplied [points] contain [imageCropRect].
     *
     * @param points The points to check
     * @return Whether the crop rectangle lies within the bounds of the points
     */
    fun isWithinOverlay(points: FloatArray): Boolean {
        // Overwrites tempMatrix, so a caller must not keep a transform in it across this call.
        val tempPoints = tempMatrix.apply {
            reset()
            setRotate(-getRotationAngle())
        }

        // The points are copied, so the caller's array is left unchanged.
        val mappedCorners = points.copyOf()

        tempPoints.mapPoints(mappedCorners)

        val mappedRect = floatArrayOf(
            imageCropRect.left, imageCropRect.top,
            imageCropRect.right, imageCropRect.top,
            imageCropRect.right, imageCropRect.bottom,
            imageCropRect.left, imageCropRect.bottom
        )
        tempPoints.mapPoints(mappedRect)

        val mappedCornersBounds = RectUtils.bounds(mappedCorners)
        val mappedRectBounds = RectUtils.bounds(mappedRect)

        // Containment is checked on axis-aligned bounds in the turned frame. Equal bounds count as
        // contained.
        return mappedCornersBounds.contains(mappedRectBounds)
    }

    /**
     * Whether the image is at least [minWidth] wide and [minHeight] high
     *
     * @return Whether the image dimensions reach the minimum
     */
    fun isAboveMinSize() = imageWidth >= minWidth && imageHeight >= minHeight

    /**
     * Rotate the matrix by an angle
     *
     * @param view The view that displays the cropping
     * @param angle The angle to rotate by
     * @param px The x rotation coordinate
     * @param py The y rotation coordinate
     */
    fun rotate(view: CropController, angle: Float, px: Float, py: Float) {
        if (angle == 0f) return

        matrix.postRotate(angle, px, py)

        applyMatrix(view)
    }

    /**
     * Scales [matrix] by [delta] around the given point, as long as the resulting scale stays within [scaleRange].
     *
     * @param view The view that displays the cropping.
     * @param delta The factor to scale by.
     * @param px The x zoom coordinate.
     * @param py The y zoom coordinate.
     */
    fun scale(view: CropController, delta: Float, px: Float, py: Float) {
        // Zooming in is applied only while the new scale is at most the upper bound, and zooming
        // out only while it is at least the lower bound. A delta of 1 is never applied. For
        // example, scale 2 with range 1..3 and delta 2 would give 4, so it is rejected.
        val newScale = getScale() * delta
        if (delta == 0f) return

        if (delta > 1 && newScale <= scaleRange.upper || delta < 1 && newScale >= scaleRange.lower) {
            matrix.postScale(delta, delta, px, py)
            println("postScale deltaScale = [$delta], px = [$px], py = [$py]")
            applyMatrix(view)
        }
    }

    /**
     * Translate the matrix with an offset
     *
     * @param view The view that displays the cropping
     * @param tx The x offset
     * @param ty The y offset
     */
    fun translate(view: CropController, tx: Float, ty: Float) {
        // A zero offset returns early and skips applyMatrix and the view update.
        if (tx == 0f && ty == 0f) return
        matrix.postTranslate(tx, ty)
        println("postTranslate  deltaX = [$tx], deltaY = [$ty]")
        applyMatrix(view)
    }

    /**
     * Apply the transformations to the corners points and center location for access from [CropController].
     *
     * @param view The Cropping view, receives the [CropController.setMatrix] call
     */
    fun applyMatrix(view: CropController) {
        // The current corners and center are always rebuilt from the initial ones through matrix.
        // Every change to matrix must be followed by this call to keep them in step.
        matrix.mapPoints(currentImageCorners, initialImageCorners)
        matrix.mapPoints(currentImageCenter, initialImageCenter)
        view.setMatrix(matrix)
    }

    /**
     * Animates the scale of this crop item to the target scale, capped at the upper end of [scaleRange].
     *
     * @param view The view that displays the cropping
     * @param delta The target scale
     * @param px The x zoom coordinate.
     * @param py The y zoom coordinate.
     */
    fun animateScale(view: CropController, delta: Float, px: Float, py: Float) {
        var target = delta
        // Only the upper bound is clamped here. The lower bound is not checked.
        if (delta > scaleRange.upper) {
            target = scaleRange.upper
        }

        val currentScale = getScale()
        // CropAnimation receives the change, not the target. For example, current scale 1.5 and
        // target 2 give 0.5.
        val deltaScale = target - currentScale

        view.updateCropState(CropAnimation(this, view, currentScale, deltaScale, px, py))
    }

    /**
     * Zoom this crop item to the target scale at once, if it does not exceed the upper end of [scaleRange].
     *
     * @param view The view that displays the cropping
     * @param delta The scale to zoom to
     * @param px The x zoom coordinate.
     * @param py The y zoom coordinate.
     */
    fun zoomTo(view: CropController, delta: Float, px: Float, py: Float) {
        if (delta <= scaleRange.upper) {
            // Turns an absolute target into a relative factor. For example, current scale 2 and
            // target 3 give 1.5. Targets above the upper bound are ignored.
            scale(view, delta / getScale(), px, py)
        }
    }

    /**
     * Compares if the state of two cropping items is equal excluding temp values and the size limits.
     *
     * @param other The item to compare
     * @return If this item's state is the same as the one passed in
     */
    override fun equals(other: Any?): Boolean {
        // The size limits, the original sizes, isUndefinedAspectRatio and the temp buffers are
        // left out. Arrays are compared by content. This must stay in step with hashCode.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CropViewItem

        if (index != other.index) return false
        if (image != other.image) return false
        if (imageWidth != other.imageWidth) return false
        if (imageHeight != other.imageHeight) return false
        if (maxSize != other.maxSize) return false
        if (imageCropRect != other.imageCropRect) return false
        if (overlayCropRect != other.overlayCropRect) return false
        if (!initialImageCorners.contentEquals(other.initialImageCorners)) return false
        if (!initialImageCenter.contentEquals(other.initialImageCenter)) return false
        if (!currentImageCorners.contentEquals(other.currentImageCorners)) return false
        if (!currentImageCenter.contentEquals(other.currentImageCenter)) return false
        if (scaleRange != other.scaleRange) return false
        if (matrix != other.matrix) return false
        if (originalScale != other.originalScale) return false

        return true
    }

    /**
     * Computes the hash of the item states excluding temp values and the size limits.
     *
     * @return The int hash for this item
     */
    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal items hash alike.
        var result = index
        result = 31 * result + image.hashCode()
        result = 31 * result + imageWidth.hashCode()
        result = 31 * result + imageHeight.hashCode()
        result = 31 * result + maxSize
        result = 31 * result + imageCropRect.hashCode()
        result = 31 * result + overlayCropRect.hashCode()
        result = 31 * result + initialImageCorners.contentHashCode()
        result = 31 * result + initialImageCenter.contentHashCode()
        result = 31 * result + currentImageCorners.contentHashCode()
        result = 31 * result + currentImageCenter.contentHashCode()
        result = 31 * result + scaleRange.hashCode()
        result = 31 * result + matrix.hashCode()
        result = 31 * result + originalScale.hashCode()

        return result
    }

    /**
     * Creates a string representation for this item.
     *
     * @return The string representation of this item
     */
    override fun toString(): String {
        // contentToString prints the array values rather than the array identity.
        val initialImageCorners = initialImageCorners.contentToString()
        val initialImageCenter = initialImageCenter.contentToString()
        val currentImageCorners = currentImageCorners.contentToString()
        val currentImageCenter = currentImageCenter.contentToString()
        return "CropViewItem(index=$index, image=$image, width=$imageWidth, height=$imageHeight, " +
            "maxSize=$maxSize, imageCropRect=$imageCropRect, overlayCropRect=$overlayCropRect, " +
            "initialImageCorners=$initialImageCorners, initialImageCenter=$initialImageCenter, " +
            "currentImageCorners=$currentImageCorners, currentImageCenter=$currentImageCenter, " +
            "scaleRange=$scaleRange, matrix=$matrix, originalScale=$originalScale" +
            ", minWidth=$minWidth, minHeight=$minHeight, originalWidth=$originalWidth, originalHeight=$originalHeight" +
            ", isUndefinedAspectRatio=$isUndefinedAspectRatio" +
            ")"
    }
}
