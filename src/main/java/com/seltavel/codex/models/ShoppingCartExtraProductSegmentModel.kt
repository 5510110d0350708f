/*
 * Carries a price, a tax and four string identifiers through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Each nullable Double goes
 * first as a presence flag and then its value, and the four strings follow in the order of the
 * constructor.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ShoppingCartExtraProductSegmentModel(
    val price: Double? = null,
    val tax: Double? = null,
    val productId: String,
    val regionId: String,
    val vendorId: String,
    val vendorType: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // A flag of 0 marks a null value with no Double after it. A flag of 1 means a Double
            // follows, so the reader knows whether to read a value.
            if (price == null)
                writeInt(0)
            else {
                writeInt(1)
                writeDouble(price)
            }
            if (tax == null)
                writeInt(0)
            else {
                writeInt(1)
                writeDouble(tax)
            }
            writeString(productId)
            writeString(regionId)
            writeString(vendorId)
            writeString(vendorType)
        }
    }

    companion object CREATOR : Parcelable.Creator<ShoppingCartExtraProductSegmentModel> {
        override fun createFromParcel(parcel: Parcel): ShoppingCartExtraProductSegmentModel {
            // Reads in the order they were written. The !! operators throw if any string comes
            // back null, because the constructor needs all four identifiers to be non-null.
            return ShoppingCartExtraProductSegmentModel(
                parcel.run { if (readInt() == 0) null else readDouble() },
                parcel.run { if (readInt() == 0) null else readDouble() },
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ShoppingCartExtraProductSegmentModel?> {
            return arrayOfNulls(size)
        }
    }
}
