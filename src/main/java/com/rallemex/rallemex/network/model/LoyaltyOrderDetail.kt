/*
 * Carries a loyalty order's modal data, decoded from JSON by Moshi through the @Json names, and
 * moves it between Android components as a Parcel. writeToParcel writes the fields in a fixed
 * order, and LoyaltyOrderDetailCreator.createFromParcel reads them back in exactly that order, so
 * the two methods must change together. Each nullable part is preceded by an int tag, 0 for null
 * and 1 for present, and each list also writes its size after the tag.
 */
package com.rallemex.rallemex.network.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import app.model6.LoyaltyButtonViewModel
import app.model6.LoyaltyInfoBox
import app.model6.LoyaltyParameter

data class LoyaltyOrderDetail(
    @Json(name = "modalTitle") val modalTitle: String,
    @Json(name = "productName") val productName: String,
    @Json(name = "productImage") val productImage: String,
    @Json(name = "productUrl") val productUrl: String,
    @Json(name = "infoBox") val infoBox: LoyaltyInfoBox?,
    @Json(name = "buttons") val buttons: List<LoyaltyButtonViewModel>?,
    @Json(name = "pointLabel") val pointLabel: String,
    @Json(name = "point") val point: Double,
    @Json(name = "parameters") val parameters: List<LoyaltyParameter>?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(modalTitle)
        dest.writeString(productName)
        dest.writeString(productImage)
        dest.writeString(productUrl)
        // The 0/1 presence tag goes first so the reader knows whether to decode an info box;
        // without it an absent box could not be told apart from the next field.
        if (infoBox == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            infoBox.writeToParcel(dest, flags)
        }
        if (buttons == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size follows the tag, so for two buttons the stream holds 1, 2, and then each
            // button's own fields.
            dest.writeInt(buttons.size)
            for (item in buttons) {
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeString(pointLabel)
        dest.writeDouble(point)
        if (parameters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(parameters.size)
            for (item in parameters) {
                item.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Reads the same sequence that writeToParcel writes; reading any field out of order moves
     * every later read onto the wrong bytes.
     */
    class LoyaltyOrderDetailCreator : android.os.Parcelable.Creator<LoyaltyOrderDetail> {
        override fun createFromParcel(parcel: Parcel): LoyaltyOrderDetail {
            // The four leading strings are non-null constructor parameters, so a null read here
            // throws NullPointerException instead of building a partial object.
            val modalTitle = parcel.readString()!!
            val productName = parcel.readString()!!
            val productImage = parcel.readString()!!
            val productUrl = parcel.readString()!!
            val infoBoxTag = parcel.readInt()
            // parcelableCreator looks up LoyaltyInfoBox's CREATOR, which consumes the box's fields
            // directly after the tag.
            val infoBox = if (infoBoxTag == 0) null else parcelableCreator<LoyaltyInfoBox>().createFromParcel(parcel)
            val buttonsTag = parcel.readInt()
            val buttons = if (buttonsTag == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Preallocating with the read size avoids regrowth; a size of 0 gives an empty
                // list, which differs from the null produced by tag 0.
                ArrayList<LoyaltyButtonViewModel>(size).apply {
                    repeat(size) {
                        add(parcelableCreator<LoyaltyButtonViewModel>().createFromParcel(parcel))
                    }
                }
            }
            val pointLabel = parcel.readString()!!
            val point = parcel.readDouble()
            val parametersTag = parcel.readInt()
            val parameters = if (parametersTag == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<LoyaltyParameter>(size).apply {
                    repeat(size) {
                        add(LoyaltyParameter.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return LoyaltyOrderDetail(
                modalTitle = modalTitle,
                productName = productName,
                productImage = productImage,
                productUrl = productUrl,
                infoBox = infoBox,
                buttons = buttons,
                pointLabel = pointLabel,
                point = point,
                parameters = parameters
            )
        }

        override fun newArray(size: Int): Array<LoyaltyOrderDetail?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyOrderDetail> = LoyaltyOrderDetailCreator()
    }
}
