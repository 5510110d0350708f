/*
 * Parcelable error description with a title, a description, a button text, a button link and a
 * success-icon flag. It is written as four strings and an int, then rebuilt by reading them back
 * in the same order. @Keep stops code shrinking from removing the class.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ErrorResourceModel(val title: String,
                              val description: String,
                              val buttonText: String,
                              val buttonLink: String,
                              val isSuccessIcon: Boolean) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(buttonText)
        dest.writeString(buttonLink)
        // Parcel has no Boolean write here, so the flag goes out as 1 for true and 0 for false.
        dest.writeInt((if(isSuccessIcon) 1 else 0))
    }

    class Creator : Parcelable.Creator<ErrorResourceModel> {
        /**
         * The reads must follow the write order exactly. Any nonzero int becomes true, and a null
         * string read throws through the !! operator.
         */
        override fun createFromParcel(parcel: Parcel) = ErrorResourceModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()!=0
        )

        override fun newArray(size: Int) = arrayOfNulls<ErrorResourceModel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorResourceModel> = Creator()
    }
}
