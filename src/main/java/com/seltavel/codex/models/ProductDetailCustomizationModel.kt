/*
 * Pairs an optional customization detail with an optional list of properties and writes both into
 * one Parcel. Each nested object is handed to its own writeToParcel and CREATOR, so its fields sit
 * inline in the same stream.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ProductDetailCustomizationModel(
    var detail: ProductDetailCustomizationDetailModel? = null,
    var properties: List<ProductDetailCustomizationPropertyModel>?
) : Parcelable {
    /**
     * Arguments are evaluated left to right, so all of the detail's fields are read before the
     * list flag; the list then comes back as flag, count and that many properties.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ProductDetailCustomizationDetailModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else mutableListOf<ProductDetailCustomizationPropertyModel>()
            .apply { repeat(parcel.readInt()) { this += ProductDetailCustomizationPropertyModel.CREATOR.createFromParcel(parcel) } }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (detail == null) writeInt(0) else {
            writeInt(1)
            detail!!.writeToParcel(this, flags)
        }

        // A null list writes only 0, while an empty list writes 1 then 0, so the two cases stay
        // distinct after a round trip.
        if (properties == null) writeInt(0) else {
            writeInt(1)
            writeInt(properties!!.size)
            properties!!.forEach { it.writeToParcel(this, flags) }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProductDetailCustomizationModel> {
        override fun createFromParcel(parcel: Parcel) = ProductDetailCustomizationModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ProductDetailCustomizationModel>(size)
    }
}
