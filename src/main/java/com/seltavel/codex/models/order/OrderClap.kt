/*
 * Holds one clap order item with its celebrity details, status, links and button flags, and moves
 * it through a Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them. It ends with the nested ClapCartResponse, which writes and reads its own part of
 * the same stream. Any change to one side must be mirrored on the other, or every later field is
 * read from the wrong position.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable
import com.seltavel.codex.models.ClapCartResponse

data class OrderClap(val clapId: Int,
                     val celebrityImage: String,
                     val clapOrderProductId: Int,
                     val celebrityName: String,
                     val celebrityDescription: String,
                     val remainingTime: String,
                     val status: Int,
                     val clapStatusText: String,
                     val videoLink: String?,
                     val shareLink: String?,
                     val celebrityLink: String,
                     val showUpdateClapButton: Boolean,
                     val showWatchClapButton: Boolean,
                     val showRemainingTime: Boolean,
                     val orderItemStatusText: String,
                     var details : ClapCartResponse
) : Parcelable  {
    /**
     * Non-null string fields are unwrapped with !!, so a parcel holding null at those positions
     * throws a NullPointerException here. Only videoLink and shareLink may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt()!=0,
        parcel.readInt()!=0,
        parcel.readInt()!=0,
        parcel.readString()!!,
        ClapCartResponse.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(clapId)
        parcel.writeString(celebrityImage)
        parcel.writeInt(clapOrderProductId)
        parcel.writeString(celebrityName)
        parcel.writeString(celebrityDescription)
        parcel.writeString(remainingTime)
        parcel.writeInt(status)
        parcel.writeString(clapStatusText)
        parcel.writeString(videoLink)
        parcel.writeString(shareLink)
        parcel.writeString(celebrityLink)
        // Each flag is stored as 1 or 0. For example, showUpdateClapButton = true writes 1, and
        // the constructor turns it back into true through readInt() != 0.
        parcel.writeInt(when(showUpdateClapButton){true->1 else->0})
        parcel.writeInt(when(showWatchClapButton){true->1 else->0})
        parcel.writeInt(when(showRemainingTime){true->1 else->0})
        parcel.writeString(orderItemStatusText)
        // Written last to match the constructor, which reads it right after orderItemStatusText;
        // flags is passed on unchanged.
        details.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderClap> {
        override fun createFromParcel(parcel: Parcel): OrderClap {
            return OrderClap(parcel)
        }

        override fun newArray(size: Int): Array<OrderClap?> {
            return arrayOfNulls(size)
        }
    }


}
