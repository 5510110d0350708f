/*
 * Carries a response of conditional discounts with a title and optional tooltip, and flattens it
 * to and from an Android Parcel. writeToParcel and ParcelCreator.createFromParcel must handle the
 * same fields in the same order: list marker, count and elements, then title, then tooltip.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

import app.model6.ConditionalDiscount

data class ConditionalDiscountsResponse(
  @field:Json(name = "conditionalDiscounts") val conditionalDiscounts: List<ConditionalDiscount>?,
  @field:Json(name ="title") val title: String,
  @field:Json(name = "toolTip") val toolTip: String?): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        var conditionalDiscounts = this.conditionalDiscounts
        // A null list is written as a single 0, while a two-item list becomes 1, 2, then each
        // item's own parcel data.
        if (conditionalDiscounts == null) {
            dest.writeInt(0)
        } else {
            // Presence marker followed by the element count
            dest.writeInt(1)
            dest.writeInt(conditionalDiscounts.size)
            val iterator = conditionalDiscounts.iterator()
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(dest, flags)
            }
        }
        dest.writeString(title)
        dest.writeString(toolTip)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ParcelCreator : android.os.Parcelable.Creator<ConditionalDiscountsResponse> {

        override fun createFromParcel(parcel: Parcel): ConditionalDiscountsResponse {
            var conditionalDiscounts: ArrayList<ConditionalDiscount>?
            if (parcel.readInt() == 0) {
                conditionalDiscounts = null
            } else {
                val size = parcel.readInt()
                conditionalDiscounts = ArrayList(size)
                for (i in 0 until size) {
                    val create = ConditionalDiscount.CREATOR.createFromParcel(parcel)
                    conditionalDiscounts.add(create)
                }
            }
            // Throws if the title slot holds null; the variable named creator holds the tooltip.
            val title = parcel.readString()!!
            val creator = parcel.readString()
            return ConditionalDiscountsResponse(conditionalDiscounts, title, creator)
        }

        override fun newArray(size: Int): Array<ConditionalDiscountsResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: android.os.Parcelable.Creator<ConditionalDiscountsResponse> = ParcelCreator()
    }
}
