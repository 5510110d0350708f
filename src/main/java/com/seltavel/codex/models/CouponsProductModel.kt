/*
 * Describes a product (image path, link, id, name, price and a legal-permission flag) and flattens
 * it into an Android Parcel. Parcel values are read back by position, so the Parcel constructor
 * must read exactly what writeToParcel writes, in the same order.
 */
package com.seltavel.codex.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.seltavel.codex.models.order.PriceViewModel

data class CouponsProductModel(
    val imagePath: String?,
    var link: String?,
    val productId: Int?,
    val productName: String?,
    val productPrice: PriceViewModel?,
    val isRequiredLegalPermission: Boolean?
):Parcelable {
    /**
     * Each nullable non-string field is preceded by an int marker: 0 means null and anything else
     * means the value follows. For example, productId 42 is read as 1 then 42, and a null id as a
     * single 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcelableCreator<PriceViewModel>().createFromParcel(parcel) else null },
        parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null }

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings are written without a marker because Parcel.writeString records null itself.
        parcel.writeString(imagePath)
        parcel.writeString(link)
        if (productId == null) {parcel.writeInt(0)} else {parcel.writeInt(1)
            parcel.writeInt(productId)
        }
        parcel.writeString(productName)
        parcel.writeInt(if (productPrice == null) 0 else 1)
        // The price's own fields follow only after a 1 marker; a null price writes nothing beyond
        // the 0.
        productPrice?.writeToParcel(parcel, flags)
        // When present, the flag takes two ints: marker 1, then 1 for true or 0 for false. This
        // keeps null distinct from false.
        if (isRequiredLegalPermission != null) {parcel.writeInt(1)
            parcel.writeInt(if (isRequiredLegalPermission) 1 else 0)
        } else {parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponsProductModel> {
        override fun createFromParcel(parcel: Parcel): CouponsProductModel {
            return CouponsProductModel(parcel)
        }

        override fun newArray(size: Int): Array<CouponsProductModel?> {
            return arrayOfNulls(size)
        }
    }
}
