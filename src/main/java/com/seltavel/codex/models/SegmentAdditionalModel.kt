/*
 * Describes an additional product linked to a related product, with vendor, region and position,
 * and makes it Parcelable. Fields are written and read in one fixed order, with regionId the only
 * one allowed to be null.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SegmentAdditionalModel(
    val productId: String,
    val vendorId: String,
    val vendorType: String,
    val regionId: String?,
    val position: Int,
    val relatedProductId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
        dest.writeString(vendorId)
        dest.writeString(vendorType)
        dest.writeString(regionId)
        dest.writeInt(position)
        dest.writeString(relatedProductId)
    }

    class Creator : Parcelable.Creator<SegmentAdditionalModel> {
        override fun createFromParcel(source: Parcel): SegmentAdditionalModel {
            // Positions must match writeToParcel; a shifted or missing string makes readString()!!
            // throw a NullPointerException.
            return SegmentAdditionalModel(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readInt(),
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SegmentAdditionalModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field so the parcel framework finds CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SegmentAdditionalModel> = Creator()
    }
}
