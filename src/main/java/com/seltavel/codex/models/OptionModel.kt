/*
 * Holds six display and delivery flags that are passed between Android components as a Parcelable.
 * Each Boolean is written as an int, 1 for true and 0 for false. CREATOR reads them back in the
 * same order into the same constructor slots, so reordering either side silently swaps flags.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class OptionModel(
        val hasAnyCargo: Boolean,
        val isShowAddressDropdowns: Boolean,
        private val isCargoDistrictAddress: Boolean,
        private val showStateInfo: Boolean,
        private val showDeliveryOption: Boolean,
        val isFlex: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here must match createFromParcel, since a Parcel stores no field names.
        parcel.writeInt(if (hasAnyCargo) 1 else 0)
        parcel.writeInt(if (isShowAddressDropdowns) 1 else 0)
        parcel.writeInt(if (isCargoDistrictAddress) 1 else 0)
        parcel.writeInt(if (showStateInfo) 1 else 0)
        parcel.writeInt(if (showDeliveryOption) 1 else 0)
        parcel.writeInt(if (isFlex) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<OptionModel> {
        override fun newArray(size: Int): Array<OptionModel?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): OptionModel {
            // Any nonzero int counts as true, so a stray value such as 2 still reads as true.
            val hasAnyCargo = parcel.readInt() != 0
            val isShowAddressDropdowns = parcel.readInt() != 0
            val isCargoDistrictAddress = parcel.readInt() != 0
            val showStateInfo = parcel.readInt() != 0
            val showDeliveryOption = parcel.readInt() != 0
            val isFlex = parcel.readInt() != 0
            return OptionModel(hasAnyCargo, isShowAddressDropdowns, isCargoDistrictAddress, showStateInfo, showDeliveryOption, isFlex)
        }
    }
}
