package com.rallemex.rallemex.productdetail.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.adapter.ParcelableFactory

data class TextSheetArgs(
    val text: CharSequence,
    val title: String
) : Parcelable {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<TextSheetArgs> =
            ParcelableFactory(0) as Parcelable.Creator<TextSheetArgs>
    }

    override fun describeContents() = 0

    /**
     * The text is written with TextUtils, then the title, so any reader of this parcel must read
     * them back in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        TextUtils.writeToParcel(text, dest, flags)
        dest.writeString(title)
    }
}
