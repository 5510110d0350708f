/*
 * Parcelable label and value pair that Android can carry in a Bundle or Intent, written to and
 * read from a Parcel as two strings in a fixed order.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DeliveryCheckout (val label :String ,val value: String) :Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Label is written before value, and createFromParcel reads them back in that same order, so
     * changing either side swaps the two fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(value)
    }

    class Creator : Parcelable.Creator<DeliveryCheckout>{
        override fun createFromParcel(parcel: Parcel): DeliveryCheckout {
            return DeliveryCheckout(parcel.readString()!!,parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DeliveryCheckout?> {
            return arrayOfNulls(size)
        }

    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryCheckout>  = Creator()

    }

}
