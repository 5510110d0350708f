/*
 * Carries a discount's name and price between Android components as a Parcelable. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order, name then price. Equality
 * and hashing are by value over both fields.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable

class ConditionalDiscountModel(private val name: String, private val price: Double) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeDouble(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConditionalDiscountModel) return false

        if (name != other.name) return false
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Double.hashCode, so equal objects always hash alike.
        if (price.compareTo(other.price) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + price.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConditionalDiscountModel(name=$name, price=$price)"
    }

    companion object CREATOR : Parcelable.Creator<ConditionalDiscountModel> {
        /**
         * Reads name then price, mirroring writeToParcel; the cast throws if the parcel holds a
         * null string at that position.
         */
        override fun createFromParcel(parcel: Parcel): ConditionalDiscountModel {
            return ConditionalDiscountModel(
                parcel.readString() as String,
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<ConditionalDiscountModel?> {
            return arrayOfNulls(size)
        }
    }
}
