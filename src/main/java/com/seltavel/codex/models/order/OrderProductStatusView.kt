/*
 * Carries an order product's status code, message and a set of permission flags between Android
 * components as a Parcelable. writeToParcel flattens the fields in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order, so both sides must change together.
 * Plain Booleans travel as a single int, 1 or 0, while each nullable Boolean is preceded by a
 * presence int.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable

data class OrderProductStatusView(
        val current :Int,
        val message :String,
        val isPaid :Boolean,
        val isUpdatable :Boolean,
        val isHalfOrder :Boolean,
        val isPayable :Boolean,
        val isRemovable :Boolean,
        val distanceSalesContractExists :Boolean,
        val isEditableCardMessage :Boolean,
        val isSenderInfoUpdatable :Boolean,
        val isHideable :Boolean,
        val showReminder :Boolean,
        val hasCampaign :Boolean,
        val canMessagingBranch :Boolean?,
        var isDeliveryDateUpdatable :Boolean?,
        val isUpdatableForCargo :Boolean?,
        val updatableCargoText :String?,
        val messagingButtonName :String?,
        val isCardMessageUpdatable :Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OrderProductStatusView> {
        override fun createFromParcel(parcel: Parcel): OrderProductStatusView {
            // Reads must follow writeToParcel's exact order: each nullable Boolean consumes a
            // presence int and, only when that int is nonzero, a second int holding the value, so
            // a stored true costs 1,1 and a null costs just 0.
            return OrderProductStatusView(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OrderProductStatusView?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(current)
        dest.writeString(message)
        dest.writeInt((if (isPaid) 1 else 0))
        dest.writeInt((if (isUpdatable) 1 else 0))
        dest.writeInt((if (isHalfOrder) 1 else 0))
        dest.writeInt((if (isPayable) 1 else 0))
        dest.writeInt((if (isRemovable) 1 else 0))
        dest.writeInt((if (distanceSalesContractExists) 1 else 0))
        dest.writeInt((if (isEditableCardMessage) 1 else 0))
        dest.writeInt((if (isSenderInfoUpdatable) 1 else 0))
        dest.writeInt((if (isHideable) 1 else 0))
        dest.writeInt((if (showReminder) 1 else 0))
        dest.writeInt((if (hasCampaign) 1 else 0))
        // Nullable flags are written as a lone 0 marker for null, or as 1 followed by the value,
        // matching the paired reads in createFromParcel.
        if (canMessagingBranch == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt((if (canMessagingBranch) 1 else 0))
        }
        if (isDeliveryDateUpdatable == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // A var property cannot be smart-cast after the null check, hence the !! here, unlike
            // the val flags above and below.
            dest.writeInt((if (isDeliveryDateUpdatable!!) 1 else 0))
        }
        if (isUpdatableForCargo == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt((if (isUpdatableForCargo) 1 else 0))
        }
        // Both texts may be null; writeString accepts null, and readString gives null back on the
        // reading side.
        dest.writeString(updatableCargoText)
        dest.writeString(messagingButtonName)
        dest.writeInt((if (isCardMessageUpdatable) 1 else 0))
    }
}
