/*
 * Carries the result of a crop and parcels it: the image path, aspect ratio, transform matrix
 * values, the crop rect and displayed image rect, current scale and angle, a scale back to the
 * original image, image size and a free-ratio flag. The get methods turn the crop rect into
 * integer pixel values. They first take it relative to the displayed image and divide by
 * currentScale; the getOriginal variants then multiply those results by originalScale. shouldCrop
 * uses these sizes to decide whether the crop differs enough from the full image to need work.
 */
package com.cs.crop.model

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * return image info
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
        val isUndefinedAspectRatio: Boolean
) : Parcelable {
    fun getLeft(): Int {
        // Example: cropRect.left 150, currentImageRect.left 50 and currentScale 2 give (150 - 50)
        // / 2 = 50.
        return ((cropRect.left - currentImageRect.left) / currentScale).roundToInt()
    }

    fun getTop(): Int {
        return ((cropRect.top - currentImageRect.top) / currentScale).roundToInt()
    }

    fun getWidth(): Int {
        return (cropRect.width() / currentScale).roundToInt()
    }

    fun getHeight(): Int {
        return (cropRect.height() / currentScale).roundToInt()
    }

    fun getOriginalLeft(): Int {
        // Rounds twice, once in getLeft and once here; with getLeft 50 and originalScale 4 the
        // result is 200.
        return (getLeft() * originalScale).roundToInt()
    }

    fun getOriginalTop(): Int {
        return (getTop() * originalScale).roundToInt()
    }

    fun getOriginalWidth(): Int {
        return (getWidth() * originalScale).roundToInt()
    }

    fun getOriginalHeight(): Int {
        return (getHeight() * originalScale).roundToInt()
    }

    /**
     * Only file, aspectRatio, matrix contents, both rects, currentScale and currentAngle are
     * compared; originalScale, image size and the free-ratio flag are ignored, and hashCode uses
     * the same set so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CropParams

        if (!file.contentEquals(other.file)) return false
        if (aspectRatio != other.aspectRatio) return false
        if (!matrixValues.contentEquals(other.matrixValues)) return false
        if (cropRect != other.cropRect) return false
        if (currentImageRect != other.currentImageRect) return false
        if (currentScale != other.currentScale) return false
        if (currentAngle != other.currentAngle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = file.hashCode()
        result = 31 * result + aspectRatio.hashCode()
        result = 31 * result + matrixValues.contentHashCode()
        result = 31 * result + cropRect.hashCode()
        result = 31 * result + currentImageRect.hashCode()
        result = 31 * result + currentScale.hashCode()
        result = 31 * result + currentAngle.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the reads in createFromParcel one for one, since the parcel is
     * read strictly in sequence.
     */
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
        dest.writeInt(if (isUndefinedAspectRatio) 1 else 0)
    }

    /**
     * Cropping is needed when a max size is given, when the image is rotated, or when any edge of
     * the crop rect is further from the image rect than a small size-dependent tolerance
     */
    fun shouldCrop(maxSizeX: Int, maxSizeY: Int) =
        when {
            // A positive max size in both directions always forces a crop; if either is zero or
            // negative, the edge and angle checks decide. The tolerance is max(getWidth(),
            // getHeight()) / 1000, rounded, plus 1. For sizes 2500 and 1800 that is round(2.5) + 1
            // = 4, so any cropRect edge more than 4 from the matching currentImageRect edge, or
            // any non-zero angle, returns true.
            maxSizeX > 0 && maxSizeY > 0 ->
                true
            else ->
                abs((cropRect.left - currentImageRect.left).toDouble()) > Math.round(max(getWidth(), getHeight())
                    / 1000f) + 1 ||
                        abs((cropRect.top - currentImageRect.top).toDouble()) > Math.round(max(getWidth(),
                                getHeight())
                    / 1000f) + 1 ||
                        abs((cropRect.bottom - currentImageRect.bottom).toDouble()) > Math.round(max(
                    getWidth(), getHeight())
                    / 1000f) + 1 ||
                        abs((cropRect.right - currentImageRect.right).toDouble()) > Math.round(max
                        (getWidth(), getHeight()) / 1000f) + 1 ||
                        currentAngle != 0f
        }

    companion object CREATOR : Parcelable.Creator<CropParams> {
        /**
         * The non-null assertions throw NullPointerException if the path, matrix array or either
         * rect is read back as null.
         */
        override fun createFromParcel(parcel: Parcel): CropParams {
            return CropParams(
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.createFloatArray()!!,
                    parcel.readParcelable<RectF>(CropParams::class.java.classLoader)!!,
                    parcel.readParcelable<RectF>(CropParams::class.java.classLoader)!!,
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CropParams?> {
            return arrayOfNulls(size)
        }
    }
}
