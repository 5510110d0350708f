/*
 * Maps a filter entry from JSON and sends it through a Parcel. isChecked reads and writes the same
 * selected field. The companion both rebuilds instances from a Parcel and, by extending
 * FilterItemDiffCallback, serves as a DiffUtil item callback for filter lists.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class FilterItem(
    @field:Json(name = "id") val id: Int,
    @field:Json(name = "name") val name: String?,
    @field:Json(name = "selected") var selected: Boolean,
    @field:Json(name = "image") val image: String? = null
) : Parcelable {

    val itemId: Int get() = id

    val displayName: String? get() = name

    /**
     * Setting isChecked changes selected itself, so diffing and parceling see the new state.
     */
    var isChecked: Boolean
        get() = selected
        set(value) { selected = value }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        // The Boolean travels as 1 or 0, and createFromParcel must read id, name, selected and
        // image in exactly this order.
        dest.writeInt(if (selected) 1 else 0)
        dest.writeString(image)
    }

    companion object : FilterItemDiffCallback() {

        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterItem> {
            override fun createFromParcel(parcel: Parcel): FilterItem {
                return FilterItem(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<FilterItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
