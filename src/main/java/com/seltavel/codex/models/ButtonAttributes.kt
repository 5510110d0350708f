/*
 * Parcels a button's text, numeric type and optional child attributes. Each nullable value other
 * than the text is preceded by an int flag, 0 for null and 1 for present.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ButtonAttributes(
    val text : String?,
    val type : Int?,
    val attributes: ButtonChildAttributes?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let {
            if(it == 0){
                null
            }else{
                parcel.readInt()
            }
        },
        parcel.readInt().let {
            // Child attributes are read inline through ButtonChildAttributes' own parcel
            // constructor, so both classes must agree on that layout.
            if(it == 0) null else ButtonChildAttributes(parcel)
        },
    )
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // Example: type=3 with no attributes writes text, then 1, 3, 0.
        if(type == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        if(attributes == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            attributes.writeToParcel(parcel, flags)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<ButtonAttributes> {
        override fun createFromParcel(parcel: Parcel): ButtonAttributes = ButtonAttributes(parcel)
        override fun newArray(size: Int): Array<ButtonAttributes?> =  arrayOfNulls(size)
    }
}
