/*
 * Holds the crop state of an editor view: the crop rect and the displayed image rect in view
 * coordinates, plus scale, angle and a factor back to the original image. The derived bounds
 * subtract the image rect's origin and divide by currentScale to get displayed-image pixels. The
 * original-sized bounds then multiply those by originalScale. shouldCrop decides whether an actual
 * crop is needed. The parcel layout is a fixed field order, and equality covers only part of the
 * fields.
 */
package com.rallemex.library.crop.model

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import parcelables.MultiCreator
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * As a data class it still gets copy and componentN, while the equals and hashCode below replace
 * the generated ones.
 */
@Keep
data class CropParams(

    val file: String,

    val aspectRatio: Double,

    val matrixValues: FloatArray,

    val cropRect: RectF,

    val currentImageRect: RectF,

    val currentScale: Float,

    val currentAngle: Float,

    val originalScale: Float,

    val imageWidth: Int,

    val imageHeight: Int,

    val isUndefinedAspectRatio: Boolean,

    ) : Parcelable {

    /**
     * Example: crop top 300, image rect top 100 and currentScale 2 give (300 - 100) / 2 = 100.
     */
    val top: Int get() = ((cropRect.top - currentImageRect.top) / currentScale).roundToInt()

    val left: Int get() = ((cropRect.left - currentImageRect.left) / currentScale).roundToInt()

    val height: Int get() = (cropRect.height() / currentScale).roundToInt()

    val width: Int get() = (cropRect.width() / currentScale).roundToInt()

    /**
     * This scales the already rounded top, so the value is rounded twice; top 100 with
     * originalScale 1.5 gives 150.
     */
    val originalTop: Int get() = (top * originalScale).roundToInt()

    val originalLeft: Int get() = (left * originalScale).roundToInt()

    val originalHeight: Int get() = (height * originalScale).roundToInt()

    val originalWidth: Int get() = (width * originalScale).roundToInt()

    // Cropping is needed when a max size is given, the crop rect leaves the image bounds
    // by more than a size-dependent tolerance, or the image is rotated.
    fun shouldCrop(maxSizeX: Int, maxSizeY: Int): Boolean {
        // The tolerance grows by 1 per 1000 pixels of the larger side: max(4000, 3000) / 1000 = 4,
        // rounded to 4, plus 1 gives 5; a 300-pixel side gives 0 + 1 = 1.
        val tolerance = Math.round(kotlin.math.max(width, height) / 1000f) + 1
        // Because && binds tighter than ||, two positive max sizes alone make the result true,
        // whatever the rects or angle are.
        return maxSizeX > 0 && maxSizeY > 0 ||
                abs((cropRect.left - currentImageRect.left).toDouble()) > tolerance ||
                abs((cropRect.top - currentImageRect.top).toDouble()) > tolerance ||
                abs((cropRect.bottom - currentImageRect.bottom).toDouble()) > tolerance ||
                abs((cropRect.right - currentImageRect.right).toDouble()) > tolerance ||
                currentAngle != 0f
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(file)
        dest.writeDouble(aspectRatio)
        dest.writeFloatArray(matrixValues)
        dest.writeParcelable(cropRect, flags)
        dest.writeParcelable(currentImageRect, flags)
        dest.writeFloat(currentScale)
        dest.writeFloat(currentAngle)
        dest.writeFloat(originalScale)
        dest.writeInt(imageWidth)
        dest.writeInt(imageHeight)
        // The flag is written as 1 or 0 last, so a reader must take the fields in exactly this
        // order.
        dest.writeInt(
            if (isUndefinedAspectRatio) 1
            else 0
        )
    }

    companion object {
        @JvmField
        val CREATOR = MultiCreator(10)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as CropParams
        // Only the first seven fields are compared, so params that differ only in originalScale,
        // image size or the aspect-ratio flag count as equal.
        return if (!file.contentEquals(other.file)) false
        else if (aspectRatio != other.aspectRatio) false
        else if (!matrixValues.contentEquals(other.matrixValues)) false
        else if (cropRect != other.cropRect) false
        else if (currentImageRect != other.currentImageRect) false
        else if ((currentScale != other.currentScale)) false
        else (currentAngle == other.currentAngle)
    }

    override fun hashCode(): Int {
        // The hash uses the same seven fields as equals, so equal instances get equal hashes.
        var result = file.hashCode()
        result = 31 * result + aspectRatio.hashCode()
        result = 31 * result + matrixValues.contentHashCode()
        result = 31 * result + cropRect.hashCode()
        result = 31 * result + currentImageRect.hashCode()
        result = 31 * result + currentScale.hashCode()
        result = 31 * result + currentAngle.hashCode()
        return result
    }

}
