/*
 * Carries a styled CharSequence and a title across a Parcel. writeToParcel writes the text through
 * TextUtils, which keeps any parcelable spans, and then writes the title as a string. CREATOR
 * reads them back in that same order, so both sides must change together.
 */
package com.rallemex.rallemex.productdetail.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class TextSheetArgs(
    val text: CharSequence,
    val title: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextSheetArgs> = object : Parcelable.Creator<TextSheetArgs> {
            override fun createFromParcel(parcel: Parcel): TextSheetArgs {
                // The text must have been written with TextUtils.writeToParcel, since this creator
                // reads that layout. The title comes right after it.
                val text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                val title = parcel.readString()
                return TextSheetArgs(text, title!!)
            }

            // This is the array factory the Parcelable contract requires, and every slot starts as
            // null.
            override fun newArray(size: Int): Array<TextSheetArgs?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        TextUtils.writeToParcel(text, dest, flags)
        dest.writeString(title)
    }
}
