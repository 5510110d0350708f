/*
 * Holds the inputs for cropping one image: its path string, an optional crop ratio, minimum width
 * and height, a free-aspect-ratio flag and optional saved matrix values. It also moves them across
 * Android parcels. Equality and hashing compare the float array by content, so two items with
 * equal matrix values match even when the arrays are distinct objects. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, since the parcel is read back strictly
 * in sequence.
 */
package com.cs.crop.model

import android.os.Parcel
import android.os.Parcelable

/**
 * object to retrieve crop item
 */
class CropItem(
        val image: String,
        val cropRatio: Double?,
        val minWidth: Int,
        val minHeight: Int,
        val isUndefineAspectRatio: Boolean,
        val matrixValues: FloatArray? = null
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as CropItem
        if (image != other.image) {
            return false
        }
        if (cropRatio != other.cropRatio) {
            return false
        }
        if (minWidth != other.minWidth) {
            return false
        }
        if (minHeight != other.minHeight) {
            return false
        }
        if (isUndefineAspectRatio != other.isUndefineAspectRatio) {
            return false
        }

        // A null and a non-null matrix array never match; two null arrays match, and two non-null
        // arrays match only when every element is equal.
        matrixValues?.let {
            if(other.matrixValues==null){
                return false
            }
            if(!it.contentEquals(other.matrixValues)){
                return false
            }
        }?: kotlin.run {

            if(other.matrixValues!=null){
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        // Mixes in the fields in the same order and with the same content-based array hash as
        // equals, so equal items hash alike; a null ratio and a null matrix each add 0.
        result = 31 * result + (cropRatio?.hashCode() ?: 0)
        result = 31 * result + minWidth
        result = 31 * result + minHeight
        result = 31 * result + isUndefineAspectRatio.hashCode()
        result = 31 * result + (matrixValues?.contentHashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)

        // The ratio is nullable, so a 1 or 0 marker precedes it; with no ratio only the 0 is
        // written and no double follows, which is why createFromParcel reads the marker first.
        cropRatio?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        }?: run {
            dest.writeInt(0)
        }

        dest.writeInt(minWidth)
        dest.writeInt(minHeight)
        dest.writeInt(if (isUndefineAspectRatio) 1 else 0)
        // writeFloatArray stores a null array as a marker that createFloatArray turns back into
        // null.
        dest.writeFloatArray(matrixValues)
    }

    override fun toString(): String {
        return "CropItem(image=$image, cropRatio=$cropRatio, minWidth=$minWidth, minHeight=$minHeight, isUndefineAspectRatio=$isUndefineAspectRatio, matrixValues=${matrixValues?.contentToString()})"
    }

    companion object CREATOR : Parcelable.Creator<CropItem> {
        override fun createFromParcel(parcel: Parcel): CropItem {
            return CropItem(
                    parcel.readString()!!,

                    if(parcel.readInt()==0){
                        null
                    }else{
                        parcel.readDouble()
                    },

                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.createFloatArray()
            )
        }

        override fun newArray(size: Int): Array<CropItem?> {
            return arrayOfNulls(size)
        }
    }
}
