/*
 * Groups four optional LocationItem lists (districts, cities, regions, states) and flattens them
 * into one Parcel. Each list is written as a presence flag, then its size and its items.
 * createFromParcel rebuilds the lists in the same fixed order, so writer and reader must stay
 * aligned list by list.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class LocationModel(
    var districts: List<LocationItem>?,
    var cities: List<LocationItem>?,
    var regions: List<LocationItem>?,
    var states: List<LocationItem>?
) : Parcelable {
    /**
     * For each list, null writes only 0, while a present list writes 1, its size, then each item's
     * three fields inline; for example, districts of two items and null cities give 1, 2, item,
     * item, 0 before the regions section begins.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (districts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(districts!!.size)
            districts!!.forEach { it.writeToParcel(dest, flags) }
        }

        if (cities == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cities!!.size)
            cities!!.forEach { it.writeToParcel(dest, flags) }
        }

        if (regions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(regions!!.size)
            regions!!.forEach { it.writeToParcel(dest, flags) }
        }

        if (states == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(states!!.size)
            states!!.forEach { it.writeToParcel(dest, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationModel> {
        override fun createFromParcel(parcel: Parcel): LocationModel {
            // The leading int tells null from present; an empty list was written as 1 then 0, so
            // it comes back as an empty ArrayList, not null.
            val districts: List<LocationItem>? = if (parcel.readInt() == 0) {
                null
            } else {
                val districtsSize = parcel.readInt()
                // Items are read straight with LocationItem.CREATOR to match the inline writes, so
                // the list is sized up front and filled in stream order.
                val districtsList = ArrayList<LocationItem>(districtsSize)
                repeat(districtsSize) {
                    districtsList.add(LocationItem.CREATOR.createFromParcel(parcel))
                }
                districtsList
            }

            val cities: List<LocationItem>? = if (parcel.readInt() == 0) {
                null
            } else {
                val citiesSize = parcel.readInt()
                val citiesList = ArrayList<LocationItem>(citiesSize)
                repeat(citiesSize) {
                    citiesList.add(LocationItem.CREATOR.createFromParcel(parcel))
                }
                citiesList
            }

            val regions: List<LocationItem>? = if (parcel.readInt() == 0) {
                null
            } else {
                val regionsSize = parcel.readInt()
                val regionsList = ArrayList<LocationItem>(regionsSize)
                repeat(regionsSize) {
                    regionsList.add(LocationItem.CREATOR.createFromParcel(parcel))
                }
                regionsList
            }

            val states: List<LocationItem>? = if (parcel.readInt() == 0) {
                null
            } else {
                val statesSize = parcel.readInt()
                val statesList = ArrayList<LocationItem>(statesSize)
                repeat(statesSize) {
                    statesList.add(LocationItem.CREATOR.createFromParcel(parcel))
                }
                statesList
            }

            // By this point all four sections have been read, leaving the parcel positioned just
            // after the last state item.
            return LocationModel(districts, cities, regions, states)
        }

        override fun newArray(size: Int): Array<LocationModel?> {
            return arrayOfNulls(size)
        }
    }
}
