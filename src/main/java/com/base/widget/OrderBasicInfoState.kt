/*
 * Immutable state for the order info view that can travel through a Parcel, including the view's
 * superclass saved state. writeToParcel writes the fields in a fixed order, and the ParcelCreator
 * in CREATOR must read them back in that same order. equals, hashCode and toString are written out
 * by hand over the same eight fields, replacing the data-class versions.
 */
package com.base.widget

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import androidx.annotation.DrawableRes

import com.rallemex.rallemex.R

/**
 * Holds the state for [OrderBasicInfoView].
 */
data class OrderBasicInfoState(
    val productName: String,
    val imageUrl: String,
    val infos: CharSequence?,
    val selectableRange: IntRange = IntRange(0, 0),
    val superSavedState: Parcelable? = null,
    val imageSize: OrderBasicInfoView.ImageRoundedCorner = OrderBasicInfoView.ImageRoundedCorner.Rectangle,
    val productMaxLine: Int = 2,
    @DrawableRes
    val dividerContent: Int = R.drawable.divider_grid_2,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderBasicInfoState> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) = dest.run {
        writeString(productName)
        writeString(imageUrl)
        // Written through TextUtils, so a styled CharSequence isn't reduced to a plain String.
        TextUtils.writeToParcel(infos, this, flags)
        // The range goes as two ints, first then last; the default 0..0 writes 0 and 0.
        selectableRange.let {
            writeInt(it.first)
            writeInt(it.last)
        }
        writeParcelable(superSavedState, flags)
        // imageSize writes itself into the same parcel, between the saved state and
        // productMaxLine.
        imageSize.writeToParcel(dest, flags)

        writeInt(
            productMaxLine
        )

        writeInt(
            dividerContent
        )
    }

    override fun equals(other: Any?): Boolean {
        return with(this) {
            when
            {
                this === other -> true
                other !is OrderBasicInfoState -> false
                productName != other.productName -> false
                imageUrl != other.imageUrl -> false
                infos != other.infos -> false
                selectableRange != other.selectableRange -> false
                superSavedState != other.superSavedState -> false
                // imageSize is compared by identity (===); every other field uses !=.
                imageSize !== other.imageSize -> false
                productMaxLine != other.productMaxLine -> false
                dividerContent != other.dividerContent -> false
                else -> true
            }
        }
    }

    /**
     * Chains the same eight fields as equals, multiplying by 31 at each step and counting null
     * fields as 0, so equal states hash alike.
     */
    override fun hashCode(): Int {
        var result = productName.hashCode()

        result =
            result * 31 + imageUrl.hashCode()

        result =
            result * 31 + (infos?.hashCode() ?: 0)

        result =
            result * 31 + selectableRange.hashCode()

        result =
            result * 31 + (superSavedState?.hashCode() ?: 0)

        result =
            result * 31 + imageSize.hashCode()

        result =
            result * 31 + productMaxLine.hashCode()

        return result * 31 + dividerContent.hashCode()
    }

    override fun toString(): String {
        return "OrderBasicInfoState(productName=$productName, imageUrl=$imageUrl, infos=$infos, selectableRange=$selectableRange, superSavedState=$superSavedState, imageSize=$imageSize, productMaxLine=$productMaxLine, dividerContent=$dividerContent)"
    }
}
