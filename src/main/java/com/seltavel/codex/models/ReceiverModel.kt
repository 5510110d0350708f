/*
 * A Parcelable receiver entry that bundles cart identifiers, optional product info, page details,
 * shipping address, location and flex warning with required options and two error flags.
 * writeToParcel emits the fields in constructor order, putting each nullable one behind a 0 or 1
 * marker, and CREATOR reads them back in exactly that order. Only error is mutable, and equality
 * comes from the data class.
 */
package com.seltavel.codex.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class ReceiverModel(
    val shoppingCartIdentifierList: List<String>?,
    val info: AdditionalProductInfo?,
    private val pageDetail: List<PageDetail>?,
    val address: ShippingAddressRequest?,
    private val location: LocationModel?,
    val options: OptionModel,
    var error: Boolean,
    private val hasAddressError: Boolean,
    private val flex: FlexWarn?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel writes a null string list as length -1, and createStringArrayList turns that back
        // into null, so no separate marker is needed.
        parcel.writeStringList(shoppingCartIdentifierList)
        if (null == info) parcel.writeInt(0) else {
            parcel.writeInt(1)
            info.writeToParcel(parcel, flags)
        }
        // Writes 1, the count and each item's payload. A list of two gives 1, 2 and two payloads,
        // and an empty list gives 1 and 0.
        if (null == pageDetail) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(pageDetail.size)
            if (pageDetail.isNotEmpty()) {
                pageDetail.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        if (null == address) parcel.writeInt(0) else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
        if (null == location) parcel.writeInt(0) else {
            parcel.writeInt(1)
            location.writeToParcel(parcel, flags)
        }
        // options is non-null, so it is written with no marker and read back unconditionally.
        options.writeToParcel(parcel, flags)
        parcel.writeInt(if (error) 1 else 0)
        parcel.writeInt(if (hasAddressError) 1 else 0)
        if (null == flex) parcel.writeInt(0) else {
            parcel.writeInt(1)
            flex.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReceiverModel> {
        override fun createFromParcel(parcel: Parcel): ReceiverModel {
            // Arguments are evaluated left to right, so each marker is consumed right before the
            // object it guards. Reordering the parameters or the writes would desynchronize the
            // stream.
            return ReceiverModel(
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else AdditionalProductInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = arrayListOf<PageDetail>()
                    (0 until size).forEach { _ ->
                        list.add(parcelableCreator<PageDetail>().createFromParcel(parcel))
                    }
                    list
                }
                ,
                if (parcel.readInt() == 0) null else parcelableCreator<ShippingAddressRequest>().createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else LocationModel.CREATOR.createFromParcel(parcel),
                OptionModel.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else FlexWarn.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ReceiverModel?> {
            return arrayOfNulls(size)
        }
    }
}
