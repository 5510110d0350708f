/*
 * Message card flags and text, parsed by Moshi and passed between Android components in a Parcel.
 * Each nullable Boolean is written as a presence int followed by a value int, then the two strings
 * follow, and the Parcel constructor must read them back in exactly that order.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class MessageCard(

    @field:Json(name = "isShow")
    val isShow: Boolean?,

    @field:Json(name = "isShowNameField")
    val isShowNameField: Boolean?,

    @field:Json(name = "message")
    val message: String?,

    @field:Json(name = "name")
    val name: String?,

    ) : Parcelable {
    /**
     * For each flag, a presence int of 0 gives null without reading further; otherwise the next
     * int becomes the Boolean, nonzero meaning true.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Example: null writes just 0, true writes 1 then 1, and false writes 1 then 0.
        if (isShow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isShow) 1 else 0)
        }

        if (isShowNameField == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isShowNameField) 1 else 0)
        }
        // Both strings may be null; writeString stores null and readString returns it.
        parcel.writeString(message)
        parcel.writeString(name)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageCard> {
        override fun createFromParcel(parcel: Parcel): MessageCard {
            return MessageCard(parcel)
        }

        override fun newArray(size: Int): Array<MessageCard?> {
            return arrayOfNulls(size)
        }
    }


}
