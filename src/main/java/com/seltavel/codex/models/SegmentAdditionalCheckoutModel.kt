/*
 * Describes one additional item tied to a related product, with vendor, region, position, name,
 * price and quantity, and makes it Parcelable so Android can pass it between components.
 * writeToParcel writes the fields in declaration order and Creator reads them back in that same
 * order, so both sides must change together. CREATOR exposes the Creator where the Parcelable
 * framework looks for it.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SegmentAdditionalCheckoutModel(
    val productId: String,
    val vendorId: String,
    val vendorType: String,
    val regionId: String?,
    val position: Int,
    val relatedProductId: String,
    val name: String,
    val price: Double,
    val quantity: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
        dest.writeString(vendorId)
        dest.writeString(vendorType)
        // regionId is the only nullable string; writeString stores null and readString returns it.
        dest.writeString(regionId)
        dest.writeInt(position)
        dest.writeString(relatedProductId)
        dest.writeString(name)
        dest.writeDouble(price)
        dest.writeInt(quantity)
    }

    class Creator : Parcelable.Creator<SegmentAdditionalCheckoutModel> {
        override fun createFromParcel(source: Parcel): SegmentAdditionalCheckoutModel {
            // Read order must mirror writeToParcel exactly; each !! throws if a non-null field
            // comes back null.
            return SegmentAdditionalCheckoutModel(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readDouble(),
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<SegmentAdditionalCheckoutModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is how the framework locates it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SegmentAdditionalCheckoutModel> = Creator()
    }
}
