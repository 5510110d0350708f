/*
 * Holds one product row of a sheet as a Parcelable, written and read field by field in the same
 * order. Five strings are non-null, and quantity is the only optional field, carried behind a
 * presence flag.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class ProductsSheetProductModel(
    val shoppingCartItemIdentifier: String,
    val productName: String,
    val image: String,
    val quantity: Int?,
    val newDeliveryDateLabel: String,
    val newDeliveryDate: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ProductsSheetProductModel> {
        /**
         * Each of the five string reads uses !!, which throws if a null string arrives. For
         * quantity, the first int is a presence flag: 0 gives null with nothing more read, and any
         * other value reads the next int, so 1 then 3 yields quantity 3.
         */
        override fun createFromParcel(parcel: Parcel): ProductsSheetProductModel =
            ProductsSheetProductModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
                    .let { if (it == 0) null else parcel.readInt() },
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<ProductsSheetProductModel?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shoppingCartItemIdentifier)
        parcel.writeString(productName)
        parcel.writeString(image)
        // Presence flag, then the value when present
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }
        parcel.writeString(newDeliveryDateLabel)
        parcel.writeString(newDeliveryDate)
    }
}
