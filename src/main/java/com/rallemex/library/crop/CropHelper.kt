/*
 * Builds and keeps the on-screen crop model for each image. init reads an image's size from EXIF,
 * scales it down so neither side exceeds maxSize, and passes it to buildModel. buildModel centers
 * crop bounds of the requested ratio in the view area, derives a zoom range, and builds an initial
 * matrix that maps the image's corners and center into view coordinates. initCropViewItems fills
 * cropItems by list index, and changeImageRotate rotates a stored item and rebuilds it. The view
 * size and offset fields are shared state that buildModel reads, so they must be set before models
 * are built.
 */
package com.rallemex.library.crop

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.Range
import android.util.SparseArray
import com.rallemex.library.crop.model.CropItem
import com.rallemex.library.crop.util.ExifUtils
import app.crop.CropViewItem
import unnamed.centerPoint
import unnamed.fillCorners
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CropHelper(
    val context: Context
) {

    /** The largest side an image is decoded at: the display's longer side. */
    val maxSize: Int by lazy { context.resources.displayMetrics.run { max(widthPixels, heightPixels) } }

    /**
     * The view size and offsets are in pixels and default to 0. If both sides are 0, buildModel
     * produces empty bounds.
     */
    var viewWidth = 0

    var viewHeight = 0

    var offsetX = 0

    var offsetY = 0

    /**
     * Entries are keyed by the item's position in the list passed to initCropViewItems.
     */
    val cropItems: SparseArray<CropViewItem> = SparseArray()

    fun buildModel(
        id: Int,
        url: String,
        ratio: Double?,
        imageWidth: Float,
        imageHeight: Float,
        width: Float,
        height: Float,
        proportion: Float,
        minWidth: Int,
        minHeight: Int,
        weight: Int,
        transform: FloatArray?,
        ignoreRatio: Boolean
    ): CropViewItem {
        // A null ratio falls back to the image's own aspect. For example, a 4000x3000 image gives
        // 1.333.
        val currentRatio = ratio
            ?: (imageWidth / imageHeight).toDouble()

        val bounds = RectF()
        // Chooses which side limits the crop. For example, a 1080x1200 view at ratio 0.75 needs a
        // height of 1440, which exceeds 1200, so the crop is 900 wide and left = 180 / 2 = 90,
        // giving 90..990 x 0..1200. At ratio 1.5 the else branch gives height 720 and top 240.
        if ((viewWidth / currentRatio).toInt() > viewHeight) {
            val cropWidth = (viewHeight * currentRatio).toInt()
            val availableWidth = viewWidth - cropWidth
            val left = (availableWidth / 2 + offsetX)
            val right = left + cropWidth
            val top = offsetY
            val bottom = top + viewHeight
            bounds[left.toFloat(), top.toFloat(), right.toFloat()] = bottom.toFloat()
        } else {
            val cropHeight = (viewWidth / currentRatio).toInt()
            val availableHeight = viewHeight - cropHeight
            val left = offsetX
            val right = viewWidth + offsetX
            val top = availableHeight / 2 + offsetY
            val bottom = top + cropHeight
            bounds[left.toFloat(), top.toFloat(), right.toFloat()] = bottom.toFloat()
        }

        // The bounds are copied into a separate rectangle, so the model holds two independent
        // RectF objects.
        val imageRectation = RectF(bounds)

        val imageCords = RectF().apply {
            set(0f, 0f, imageWidth, imageHeight)
        }

        // The arrays are sized for four x,y corner pairs and one x,y center pair, both taken from
        // the image rectangle.
        val borderPoints = FloatArray(8)
        val borderCenter = FloatArray(2)
        imageCords.fillCorners(borderPoints)
        imageCords.centerPoint(borderCenter)

        // Base scale at which the image fits the crop area
        val scale = Math.min(
            Math.min(
                imageRectation.width() / width,
                imageRectation.width() / height
            ),
            Math.min(
                imageRectation.height() / height,
                imageRectation.height() / width
            )
        )

        // Without minimum sizes the zoom goes up to 15 times the base scale.
        val maxScale: Float = if (minHeight <= 0 && minWidth <= 0) {
            15f * scale
        } else {
            // This is the scale at which a minWidth x minHeight region fills the crop, and it
            // never drops below the base scale. For example, a 500x500 minimum in 900x1200 bounds
            // gives max(1.8, 2.4) = 2.4. A zero minimum divides to Infinity, and min then picks
            // the other side.
            max(
                Math.min(
                    imageRectation.width() / minWidth,
                    imageRectation.width() / minHeight
                ),
                Math.min(
                    imageRectation.height() / minHeight,
                    imageRectation.height() / minWidth
                )
            ).let {
                max(scale, it)
            }
        }

        val zoomRange = Range(scale, maxScale)

        val points = FloatArray(8)
        val mappedCenter = FloatArray(2)
        val matrix: Matrix = Matrix()
        // Only a 9-value array is restored as a saved matrix. A null array or any other length
        // falls back to the centered fit.
        if (transform?.size ?: 0 == 9) {
            matrix.setValues(transform)
        } else {
            val width = imageRectation.width()
            val height = imageRectation.height()
            val scaleX = imageRectation.width() / imageWidth
            val scaleY = imageRectation.height() / imageHeight

            // The larger scale makes the image cover the bounds completely. For example, a
            // 1080x810 image in 900x1200 bounds scales by 1.481 to 1600x1200, and translationX is
            // (900 - 1600) / 2 + 90 = -260.
            val scale = max(scaleX, scaleY)
            val translationX = (width - scale * imageWidth) / 2f + imageRectation.left
            val translationY = (height - scale * imageHeight) / 2f + imageRectation.top

            matrix.postScale(scale, scale)
            matrix.postTranslate(translationX, translationY)
        }

        // Maps the image-space corners and center through the matrix into view coordinates for the
        // model.
        matrix.mapPoints(
            points, borderPoints
        )
        matrix.mapPoints(
            mappedCenter, borderCenter
        )

        return CropViewItem(
            id,
            url,
            imageWidth,
            imageHeight,
            weight,
            imageRectation,
            bounds,
            borderPoints,
            borderCenter,
            points,
            mappedCenter,
            zoomRange,
            matrix,
            proportion,
            minWidth,
            minHeight,
            width.toInt(),
            height.toInt(),
            ignoreRatio
        )
    }

    /**
     * Throws if no item is stored for this id. The stored item's matrix is rotated in place before
     * it is rebuilt.
     */
    suspend fun changeImageRotate(id: Int, degress: Int): CropViewItem {
        return cropItems[id]!!.run {
            matrix.postRotate(degress.toFloat(), overlayCropRect.centerX(), overlayCropRect.centerY())
            // The stored ratio (crop width / height) is inverted, e.g. 0.75 becomes 1.333.
            val ratio = overlayCropRect.width() / overlayCropRect.height()
            // The ratio is inverted, so the rebuilt bounds take the rotated shape. The null matrix
            // values make buildModel fall back to the centered fit.
            val image = CropItem(this.image, (1f / ratio).toDouble(), minWidth, minHeight, isUndefinedAspectRatio, null)

            // The fresh model is rotated by the angle the old item reports and replaces the stored
            // entry. If init fails, the call throws.
            init(id, image)!!.also {
                it.matrix.postRotate(getRotationAngle().toFloat(), it.overlayCropRect.centerX(), it.overlayCropRect.centerY())
                cropItems.put(id, it)
            }
        }
    }

    suspend fun init(
        position: Int,
        item: CropItem
    ): CropViewItem? {
        return runCatching {
            // A null EXIF result returns null from init directly. Any exception inside runCatching
            // also ends as null.
            val info = with(ExifUtils) { context.getExifInfo(item.image) } ?: return null
            val width = info.width
            val height = info.height

            // For example, a 4000x3000 image with maxSize 2400 gives min(0.6, 0.8) = 0.6 and is
            // modelled at 2400x1800.
            val scaleFactor = if (width > maxSize || height > maxSize) {
                min(maxSize / width, maxSize / height)
            } else {
                1f
            }

            // maxSize is passed as the weight, and the scale factor as the proportion.
            buildModel(
                position,
                item.image,
                item.cropRatio,
                width * scaleFactor,
                height * scaleFactor,
                width,
                height,
                scaleFactor,
                item.minWidth,
                item.minHeight,
                maxSize,
                item.matrixValues,
                item.isUndefinedAspectRatio
            )
        }.getOrNull()
    }

    /**
     * Runs on the Default dispatcher. Items that fail are skipped and leave gaps, so the keys
     * always stay equal to the list positions.
     */
    suspend fun initCropViewItems(items: List<CropItem>) = withContext(Dispatchers.Default) {
        items.forEachIndexed { index, item ->
            val element = init(index, item) ?: return@forEachIndexed
            cropItems.put(index, element)
        }
    }

    companion object {
        @JvmField
        val dispatcher = Dispatchers.IO.limitedParallelism(10)
    }
}
