package com.rallemex.rallemex.ui.garvadex

import android.os.Parcel
import android.os.Parcelable
import app.torvitra.ParcelCreator

/**
 * Where the gift finder was opened from, passed under the "from" argument. It is parcelled by its
 * name, which ParcelCreator(19) reads back with valueOf. value is the name sent with the
 * gift finder viewed event.
 */
enum class GarvaDexSource(val value: String) : Parcelable {
    Home("Home"),
    Shortcut("Shortcut"),
    MainSelection("MainSelection"),
    CategoryPage("CategoryPage"),
    Search("Search"),
    Edit("Edit"),
    Other("Other");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(19)
    }
}
