/*
 * Carries a redirect URL, cart item identifiers, style, text and type, and passes them through an
 * Android Parcel. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them, and CREATOR rebuilds instances from that stream.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ActionModel(
    var redirectUrl: String? = null,
    var shoppingCartItemIdentifierList: List<String>?,
    var style: Int? = null,
    var text: String? = null,
    var type: Int? = null
) : Parcelable {

    /**
     * Each nullable Int is read as a presence flag and then a value: flag 0 gives null, and any
     * other flag reads the next Int, so 1 then 3 gives 3.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(redirectUrl)
        parcel.writeStringList(shoppingCartItemIdentifierList)
        // Writes 0 for null, or 1 followed by the value, matching the flag the Parcel constructor
        // reads.
        if (style == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(style!!) }
        parcel.writeString(text)
        if (type == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(type!!) }
    }

    companion object CREATOR : Parcelable.Creator<ActionModel> {
        override fun createFromParcel(parcel: Parcel): ActionModel {
            return ActionModel(parcel)
        }

        override fun newArray(size: Int): Array<ActionModel?> {
            return arrayOfNulls(size)
        }
    }

}
