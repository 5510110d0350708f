/*
 * Wraps a single PriceViewModel gift amount so it can be passed between Android components as a
 * Parcelable, writing and reading the nested price in the same way.
 */
package com.seltavel.codex.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.seltavel.codex.models.order.PriceViewModel

data class WalletThanksPageResponse(
    val giftAmount: PriceViewModel
) : Parcelable {
    /**
     * Looks up PriceViewModel's CREATOR and reads the price with it; this matches the direct
     * giftAmount.writeToParcel call below, which writes no class name or null marker before the
     * price.
     */
    constructor(parcel: Parcel) : this(
        parcelableCreator<PriceViewModel>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    giftAmount.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletThanksPageResponse> =
            object : Parcelable.Creator<WalletThanksPageResponse> {
                override fun createFromParcel(parcel: Parcel): WalletThanksPageResponse {
                    return WalletThanksPageResponse(parcel)
                }

                override fun newArray(size: Int): Array<WalletThanksPageResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
