/*
 * Carries a message card's visibility flags, message and name through Parcels, encoding each
 * nullable Boolean as a presence int followed by its value.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MessageCard(
    val isShow: Boolean?,
    val isShowNameField: Boolean?,
    val message: String?,
    val name: String?
) : Parcelable {
    /**
     * Null writes a single 0, false writes 1 then 0, and true writes 1 then 1, so the reader knows
     * whether a second int follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (isShow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isShow == true) 1 else 0)
        }

        if (isShowNameField == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isShowNameField == true) 1 else 0)
        }

        dest.writeString(message)
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MessageCard> {
        override fun createFromParcel(parcel: Parcel): MessageCard {
            // Arguments are evaluated in the order written, so the flag and value reads happen in
            // the same sequence writeToParcel produced them.
            return MessageCard(
                isShow = if (parcel.readInt() == 0) null else parcel.readInt() != 0,

                isShowNameField = if (parcel.readInt() == 0) null else parcel.readInt() != 0,

                message = parcel.readString(),
                name = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MessageCard?> {
            return arrayOfNulls(size)
        }
    }
}
