/*
 * Carries an optional shipping address and optional options through an Android Parcel by hand.
 * writeToParcel writes each field as a presence flag followed by the nested object, and CREATOR
 * reads them back in the same order, so the two sides must change together or the fields will be
 * misread.
 */
package com.seltavel.codex.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class RecommendationModel(private val address: ShippingAddressRequest?, private val options: OptionModel?) :
    Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A leading 0 marks null so the reader skips the nested object, while 1 means its data
        // follows.
        if (address == null) {
            writeInt(0)
        } else {
            writeInt(1)
            address.writeToParcel(this, flags)
        }
        if (options == null) {
            writeInt(0)
        } else {
            writeInt(1)
            options.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecommendationModel> {
            override fun createFromParcel(parcel: Parcel) = RecommendationModel(
                if (parcel.readInt() == 0) null else parcelableCreator<ShippingAddressRequest>().createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else OptionModel.CREATOR.createFromParcel(
                    parcel
                )
            )

            override fun newArray(size: Int) = arrayOfNulls<RecommendationModel?>(size)
        }
    }
}
