/*
 * Carries a customization's id, name and kind and writes them field by field into an Android
 * Parcel. The CREATOR companion, which the platform finds by that name, rebuilds them.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ProductDetailCustomizationDetailModel(
    var id: Int? = null,
    var name: String? = null,
    var kind: Int? = null
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes: each nullable Int is a 0/1 presence flag,
     * followed by its value only when the flag is 1, so id=5, name=null, kind=null is stored as 1,
     * 5, a null string, 0.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (id == null) writeInt(0) else {
            writeInt(1)
            writeInt(id!!)
        }

        writeString(name)

        if (kind == null) writeInt(0) else {
            writeInt(1)
            writeInt(kind!!)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProductDetailCustomizationDetailModel> {
        override fun createFromParcel(parcel: Parcel) = ProductDetailCustomizationDetailModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ProductDetailCustomizationDetailModel?>(size)
    }
}
