/*
 * Groups the district, city, region and state option lists from a JSON location response and makes
 * them Parcelable. writeToParcel emits the four lists in a fixed order through writeList, and
 * CREATOR rebuilds them with readList in that same order, so reordering either side would assign
 * lists to the wrong fields. A null list comes back as null and stays distinct from an empty list.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.util.ArrayList

data class LocationModel(
    @Json(name = "districts")
    var districts: List<LocationItem>? = null,
    @Json(name = "cities")
    var cities: List<LocationItem>? = null,
    @Json(name = "regions")
    var regions: List<LocationItem>? = null,
    @Json(name = "states")
    var states: List<LocationItem>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeList(dest, districts, flags)
        writeList(dest, cities, flags)
        writeList(dest, regions, flags)
        writeList(dest, states, flags)
    }

    // Each list is written as a presence flag (0 for null), then its size and items.
    private fun writeList(dest: Parcel, list: List<LocationItem>?, flags: Int) {
        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationModel> {
            override fun createFromParcel(parcel: Parcel): LocationModel = LocationModel(
                readList(parcel),
                readList(parcel),
                readList(parcel),
                readList(parcel)
            )

            override fun newArray(size: Int): Array<LocationModel?> = arrayOfNulls(size)
        }

        /**
         * Mirrors writeList: a 0 flag returns null, and otherwise it reads the size and then that
         * many items through LocationItem.CREATOR. For example, flag 1 with size 2 yields a
         * two-item list, and size 0 yields an empty one.
         */
        private fun readList(parcel: Parcel): List<LocationItem>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<LocationItem>(size)
            repeat(size) {
                list.add(LocationItem.CREATOR.createFromParcel(parcel))
            }
            return list
        }
    }
}
