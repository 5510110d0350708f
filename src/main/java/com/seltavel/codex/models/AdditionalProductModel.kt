/*
 * Holds one add-on product offered with a cart item, with its price, optional segment, quantity
 * and checked flag, and copies it through an Android Parcel by hand. writeToParcel and
 * createFromParcel must keep the same field order, since the parcel carries no field names.
 * tempQuantity is a working copy of quantity kept out of the parcel and out of data-class
 * equality.
 */
package com.seltavel.codex.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.seltavel.codex.models.order.PriceViewModel

@Keep
data class AdditionalProductModel(
    val id: Int,
    val code: String,
    val name: String,
    val description: String,
    val image: String,
    val bigImage: String,
    val price: PriceViewModel,
    val segment: ShoppingCartExtraProductSegmentModel?,
    var quantity: Int,
    var isChecked: Boolean,
) : Parcelable {

    /**
     * Not written to the parcel, so a rebuilt copy seeds tempQuantity from quantity again.
     */
    private var tempFieldInitialized: Boolean = false

    // Seeded from the current quantity on the first read
    var tempQuantity: Int = -1
        get() {
            // The setter leaves this flag false, so a value assigned before the first read is
            // replaced: with quantity 2, setting 5 and then reading gives 2.
            if (!tempFieldInitialized) {
                tempFieldInitialized = true
                field = quantity
            }
            return field
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(image)
        parcel.writeString(bigImage)
        price.writeToParcel(parcel, flags)
        // A 0 or 1 presence flag, checked in createFromParcel before the segment is read.
        if (segment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            segment.writeToParcel(parcel, flags)
        }
        parcel.writeInt(quantity)
        // Read back as true for any non-zero int.
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AdditionalProductModel> {
        override fun createFromParcel(parcel: Parcel): AdditionalProductModel {
            return AdditionalProductModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcelableCreator<PriceViewModel>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ShoppingCartExtraProductSegmentModel.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AdditionalProductModel?> {
            return arrayOfNulls(size)
        }
    }
}
