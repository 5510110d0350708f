/*
 * Sends an order's price figures, currency strings, credit count and three display flags through
 * an Android Parcel. writeToParcel writes the fields in a fixed sequence, and
 * Creator.createFromParcel reads them back in that same sequence, so the two lists must always
 * change together. CREATOR is the static field Android uses to rebuild instances.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable

data class OrderProductPriceView(
    val current: Double,
    val additionalProduct: Double,
    val cardTotal: Double,
    val discountAmount: Double,
    val total: Double,
    val way: Double,
    val quickOrderDelivery: Double,
    val cargoDelivery: Double,
    val currency: String,
    val currencyCode: String?,
    val credit: Double,
    val creditCount: Int,
    val serviceDelivery: Double,
    val showCurrencyCode: Boolean,
    val showDecimalPart: Boolean,
    val showDot: Boolean,
    val branchVoucherDiscountAmount: Double,
    val csVoucherDiscountAmount: Double
    ) : Parcelable {

    /**
     * The order of these writes is the layout of the data: a Parcel stores no field names, so
     * adding or moving a write without the matching read shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(current)
        dest.writeDouble(additionalProduct)
        dest.writeDouble(cardTotal)
        dest.writeDouble(discountAmount)
        dest.writeDouble(total)
        dest.writeDouble(way)
        dest.writeDouble(quickOrderDelivery)
        dest.writeDouble(cargoDelivery)
        // currency is non-null and is read back with !!, so the reader throws if this slot ever
        // holds null. currencyCode may be null and comes back as null.
        dest.writeString(currency)
        dest.writeString(currencyCode)
        dest.writeDouble(credit)
        dest.writeInt(creditCount)
        dest.writeDouble(serviceDelivery)
        // Each flag is stored as the int 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (showCurrencyCode) 1 else 0)
        dest.writeInt(if (showDecimalPart) 1 else 0)
        dest.writeInt(if (showDot) 1 else 0)
        dest.writeDouble(branchVoucherDiscountAmount)
        dest.writeDouble(csVoucherDiscountAmount)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OrderProductPriceView> {
        override fun createFromParcel(parcel: Parcel): OrderProductPriceView {
            // Kotlin evaluates these arguments left to right, so each read fills the parameter at
            // the same position as its write. For example, the first eight readDouble calls fill
            // current through cargoDelivery.
            return OrderProductPriceView(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<OrderProductPriceView?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderProductPriceView> = Creator()
    }
}
