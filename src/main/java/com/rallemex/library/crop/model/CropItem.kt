/*
 * A parcelable value that holds an image string with its crop limits: an optional ratio, minimum
 * width and height, a flag for a free aspect ratio and an optional float array of matrix values.
 * writeToParcel fixes the field order that any reader of the parcel must follow. equals, hashCode
 * and toString all handle the array by its contents.
 */
package com.rallemex.library.crop.model

import android.os.Parcel
import android.os.Parcelable
import creators.MultiParcelCreator

class CropItem(
    val image: String,
    val cropRatio: Double?,
    val minWidth: Int,
    val minHeight: Int,
    val isUndefinedAspectRatio: Boolean,
    val matrixValues: FloatArray?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.image)
        // The nullable ratio is written as an int flag, 0 for absent and 1 for present, and the
        // double follows only when the flag is 1, so a reader must read the flag first.
        if (this.cropRatio == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.cropRatio)
        }
        dest.writeInt(this.minWidth)
        dest.writeInt(this.minHeight)
        // Parcel has no boolean slot here, so the flag goes out as 1 or 0.
        dest.writeInt(if (this.isUndefinedAspectRatio) 1 else 0)
        dest.writeFloatArray(matrixValues)
    }

    companion object {
        @JvmField
        val CREATOR = MultiParcelCreator(15)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CropItem
        // A FloatArray's own equals compares identity, so arrays are compared by content here; a
        // null array equals only another null array.
        if (matrixValues != null) {
            if (other.matrixValues == null) return false
            if (!matrixValues.contentEquals(other.matrixValues)) return false
        } else if (other.matrixValues != null) return false

        return image == other.image
                && cropRatio == other.cropRatio
                && minWidth == other.minWidth
                && minHeight == other.minHeight
                && isUndefinedAspectRatio == other.isUndefinedAspectRatio
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + (cropRatio?.hashCode() ?: 0)
        result = 31 * result + minWidth
        result = 31 * result + minHeight
        result = 31 * result + isUndefinedAspectRatio.hashCode()
        // contentHashCode matches the contentEquals check in equals, so equal items hash alike,
        // and a null array adds 0.
        result = 31 * result + (matrixValues?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CropItem(" +
                "image=$image, " +
                "cropRatio=$cropRatio, " +
                "minWidth=$minWidth, " +
                "minHeight=$minHeight, " +
                "isUndefineAspectRatio=$isUndefinedAspectRatio, " +
                "matrixValues=${matrixValues.contentToString()})"
    }
}
