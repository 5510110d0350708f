/*
 * Carries a coupon error message with the old and new prices. Moshi fills it from JSON, and it is
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must keep the same order: message, then the old price, then the new price. Each price is written
 * and read by PriceViewModel's own parcel code.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.squareup.moshi.Json

data class CouponsErrorPopupModel(
    @field:Json(name = "message")
    val message: String?,

    @field:Json(name = "oldPrice")
    val oldPrice: PriceViewModel,

    @field:Json(name = "newPrice")
    val newPrice: PriceViewModel

) : Parcelable {

    override fun describeContents() = 0


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // Prices are written inline with no null marker, so the reader must call
        // PriceViewModel.CREATOR at exactly these two positions.
        oldPrice.writeToParcel(parcel, flags)
        newPrice.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponsErrorPopupModel> =
            object : Parcelable.Creator<CouponsErrorPopupModel> {
                // readString may return null here, which the nullable message accepts.
                override fun createFromParcel(parcel: Parcel) =
                    CouponsErrorPopupModel(
                        parcel.readString(),
                        PriceViewModel.CREATOR.createFromParcel(parcel),
                        PriceViewModel.CREATOR.createFromParcel(parcel)
                    )

                override fun newArray(size: Int) = arrayOfNulls<CouponsErrorPopupModel>(size)
            }
    }
}
