/*
 * Parcelable holder for an int time and three non-null string tokens, written to and read from a
 * Parcel field by field in one fixed order.
 */
package com.rallemex.rallemex.ui.checkout.thanks.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CardMessage(val time: Int,
                       val orderToken: String,
                       val orderProductToken: String,
                       val customerToken: String) : Parcelable {
    override fun describeContents() = 0
    /**
     * Write order must match the reads in createFromParcel, which are time, orderToken,
     * orderProductToken and then customerToken.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(time)
        writeString(orderToken)
        writeString(orderProductToken)
        writeString(customerToken)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardMessage> = object : Parcelable.Creator<CardMessage> {
            // The !! checks hold because writeToParcel only ever writes non-null tokens.
            override fun createFromParcel(parcel: Parcel) = CardMessage(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<CardMessage>(size)
        }
    }
}
