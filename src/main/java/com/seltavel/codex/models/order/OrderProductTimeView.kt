/*
 * Parcelable holder for an order product's delivery and shipment times kept as strings, plus a
 * wanted delivery day and month. writeToParcel and createFromParcel use the same field order.
 * Every string field is nullable, so nulls round-trip without markers, while the two Int fields
 * are always written.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable

data class OrderProductTimeView(
        var intendedDelivery :String?,
        var intendedDeliveryDetailPage :String?,
        var loaded :String?,
        var delivered :String?,
        var esitmatedDelivery :String?,
        var shipmentProcessTime :String?,
        var reserved :String?,
        var wantedDeliveryDay :Int,
        var wantedDeliveryMonth :Int,
        var deliveryDateUpdateInfo :String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OrderProductTimeView> {
        override fun createFromParcel(parcel: Parcel): OrderProductTimeView {
            // Reads are positional: the eighth and ninth values are the two Ints, so inserting a
            // field in the middle of either list shifts every later value.
            return OrderProductTimeView(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderProductTimeView?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(intendedDelivery)
        dest.writeString(intendedDeliveryDetailPage)
        dest.writeString(loaded)
        dest.writeString(delivered)
        dest.writeString(esitmatedDelivery)
        dest.writeString(shipmentProcessTime)
        dest.writeString(reserved)
        dest.writeInt(wantedDeliveryDay)
        dest.writeInt(wantedDeliveryMonth)
        dest.writeString(deliveryDateUpdateInfo)
    }
}
