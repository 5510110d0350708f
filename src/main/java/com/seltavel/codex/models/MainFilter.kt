/*
 * Holds the dynamic filters and sort options, mapped from JSON keys by Gson's SerializedName, and
 * parcels them as two typed lists, dynamic filters first, then sort.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MainFilter(
    @SerializedName("dynamicFilter")
    var dynamicFilter: List<ContentFilter>,
    @SerializedName("sort")
    var sort: List<FilterBase>
) : Parcelable {
    /**
     * A null list read back from the parcel becomes an empty list, so both properties stay
     * non-null after unparceling.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(ContentFilter.CREATOR) ?: listOf(),
        parcel.createTypedArrayList(FilterBase.CREATOR) ?: listOf()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(dynamicFilter)
        parcel.writeTypedList(sort)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MainFilter> {
        override fun createFromParcel(parcel: Parcel): MainFilter {
            return MainFilter(parcel)
        }

        override fun newArray(size: Int): Array<MainFilter?> {
            return arrayOfNulls(size)
        }
    }
}
