/*
 * Parcels an order product's detail: required ints and strings, then an optional map detail, then
 * a link. writeToParcel and the Parcel constructor share one fixed order. A 0/1 marker comes
 * before the nullable map, so the reader knows whether to call the nested creator before it reads
 * link.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable

data class OrderProductDetailView(
        var id: Int,
        var name: String,
        var code: String,
        var marketingCategory: String,
        var groupId: Int,
        var image: String,
        var quantity: Int,
        var p1: String,
        var map: MapDetailView?,
        var link: String
) : Parcelable {
    /**
     * Each !! read throws if a string comes back null, so every non-null string property must have
     * been written non-null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else MapDetailView.CREATOR.createFromParcel(parcel),
            parcel.readString()!!) {
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(marketingCategory)
        parcel.writeInt(groupId)
        parcel.writeString(image)
        parcel.writeInt(quantity)
        parcel.writeString(p1)
        if (map == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // map is a var, so Kotlin cannot smart-cast it after the null check, and !! is still
            // needed here.
            map!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(link)
    }

    companion object CREATOR : Parcelable.Creator<OrderProductDetailView> {
        override fun createFromParcel(parcel: Parcel) = OrderProductDetailView(parcel)
        override fun newArray(size: Int) = arrayOfNulls<OrderProductDetailView?>(size)
    }
}
