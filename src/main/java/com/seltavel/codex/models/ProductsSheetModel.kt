/*
 * Carries a sheet's title, subtitle, message, icon, actions and products across Android Parcel
 * boundaries. writeToParcel writes the four strings, then writes each list as a count followed by
 * its items. CREATOR.createFromParcel reads them back in exactly that order, so the two methods
 * must change together. Each nested item is written and read by ActionModel or
 * ProductsSheetProductModel through their own parcel methods.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class ProductsSheetModel(
    val title: String?,
    val subtitle: String?,
    val message: String?,
    val icon: String?,
    val actions: List<ActionModel> = listOf(),
    val products: List<ProductsSheetProductModel> = listOf()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ProductsSheetModel> {
        override fun createFromParcel(parcel: Parcel): ProductsSheetModel =
            ProductsSheetModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                mutableListOf<ActionModel>().apply {
                    // Reads the count written before the actions, so a count of 0 gives an empty
                    // list. Each iteration consumes one ActionModel's data, which means products
                    // are read only after every action.
                    repeat(parcel.readInt()) {
                        add(
                            ActionModel.createFromParcel(
                                parcel
                            )
                        )
                    }
                },
                mutableListOf<ProductsSheetProductModel>().apply {
                    repeat(parcel.readInt()) {
                        add(
                            ProductsSheetProductModel.createFromParcel(
                                parcel
                            )
                        )
                    }
                }
            )

        override fun newArray(size: Int): Array<ProductsSheetModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(message)
        parcel.writeString(icon)
        // The count prefix tells createFromParcel how many items to read, so two actions write 2
        // and then both actions.
        parcel.writeInt(actions.size)
        actions.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(products.size)
        products.forEach { it.writeToParcel(parcel, flags) }
    }
}
