/*
 * Parcelable data class that carries alert text and an int type, written as string then int and
 * read back in the same order.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AlertMessage(val text: String, val alertType: Int) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(alertType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Converts the raw alertType through AlertType.fromValue on every access rather than storing
     * the result.
     */
    val typeEnum get() = AlertType.fromValue(alertType)

    companion object {
        // @JvmField exposes CREATOR as a plain static field, which is where Parcelable lookup
        // finds it.
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlertMessage> {
            override fun createFromParcel(parcel: Parcel): AlertMessage {
                return AlertMessage(parcel)
            }

            override fun newArray(size: Int): Array<AlertMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
