/*
 * Carries a popup message with an old and a new price, and lets Android pass it between components
 * as a Parcel. Parcel values are read back by position, so writeToParcel and createFromParcel must
 * handle the same three values in the same order.
 */
package com.seltavel.codex.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.seltavel.codex.models.order.PriceViewModel

data class CouponsErrorPopupModel (val message: String?,val oldPrice: PriceViewModel, val newPrice: PriceViewModel): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // No null marker is written for either price because both are non-null; each price writes
        // its own fields inline, right after the message.
        oldPrice.writeToParcel(parcel, flags)
        newPrice.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponsErrorPopupModel> {
        override fun createFromParcel(parcel: Parcel): CouponsErrorPopupModel {
            // parcelableCreator finds PriceViewModel's Parcelable creator, which reads the price
            // fields back from the spot where oldPrice and then newPrice wrote them.
            return CouponsErrorPopupModel(
                parcel.readString(),
                parcelableCreator<PriceViewModel>().createFromParcel(parcel),
                parcelableCreator<PriceViewModel>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CouponsErrorPopupModel?> {
            return arrayOfNulls(size)
        }
    }
}
