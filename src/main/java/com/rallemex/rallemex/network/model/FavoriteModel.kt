/*
 * Favorite product snapshot that can be written to and rebuilt from a Parcel. A Parcel holds no
 * field names and is read back in sequence, so writeToParcel and Creator.createFromParcel must
 * handle the same fields in the same order.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable

data class FavoriteModel(
    val productId: Int?,
    val productCode: String?,
    val productName: String?,
    val productCategory: String?,
    val productTotalPrice: Double?,
    val productCurrencyCode: String?
) : Parcelable {
    /**
     * Reordering any write here needs the same reordering in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable numbers are preceded by a presence flag (0 = null, 1 = value follows)
        if (productId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productId)
        }
        dest.writeString(productCode)
        dest.writeString(productName)
        dest.writeString(productCategory)
        if (productTotalPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(productTotalPrice)
        }
        dest.writeString(productCurrencyCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FavoriteModel> {
        /**
         * Each nullable number reads its flag first. A null productId wrote only a 0, so skipping
         * readInt keeps the strings aligned. Any nonzero price flag counts as present.
         */
        override fun createFromParcel(
            parcel: Parcel
        ) = FavoriteModel(
            productId = if (parcel.readInt() == 0) null else parcel.readInt(),
            productCode = parcel.readString(),
            productName = parcel.readString(),
            productCategory = parcel.readString(),
            productTotalPrice = if (parcel.readInt() != 0) parcel.readDouble() else null,
            productCurrencyCode = parcel.readString()
        )

        override fun newArray(
            size: Int
        ): Array<FavoriteModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteModel> = Creator()
    }
}
