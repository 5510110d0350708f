/*
 * Bundles the banners and the order status and date filter options and carries them through a
 * Parcel. Each of the three nullable lists is written as a presence flag and, when present, a size
 * followed by its items. The constructor reads the same three blocks in the same order.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable

data class OrderHeaderModel(
    val banners: List<Banner>?,
    val orderStatusTypes: List<OrdersFilterItem>?,
    val orderDateTypes: List<OrdersFilterItem>?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        banners = if(parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = mutableListOf<Banner>()
            repeat(size) {
                list.add(Banner.CREATOR.createFromParcel(parcel))
            }
            list
        },
        orderStatusTypes = if(parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = mutableListOf<OrdersFilterItem>()
            repeat(size) {
                list.add(OrdersFilterItem.CREATOR.createFromParcel(parcel))
            }
            list
        },
        orderDateTypes = if(parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = mutableListOf<OrdersFilterItem>()
            repeat(size) {
                list.add(OrdersFilterItem.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null and empty differ on the wire: null writes only 0, while an empty list writes 1 then
        // 0 and is rebuilt as an empty list, not null.
        if(banners == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(banners.size)
            banners.forEach { it.writeToParcel(parcel, flags) }
        }

        if(orderStatusTypes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orderStatusTypes.size)
            orderStatusTypes.forEach { it.writeToParcel(parcel, flags) }
        }

        if(orderDateTypes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orderDateTypes.size)
            orderDateTypes.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderHeaderModel> {
        override fun createFromParcel(parcel: Parcel): OrderHeaderModel {
            return OrderHeaderModel(parcel)
        }

        override fun newArray(size: Int): Array<OrderHeaderModel?> {
            return arrayOfNulls(size)
        }
    }
}
