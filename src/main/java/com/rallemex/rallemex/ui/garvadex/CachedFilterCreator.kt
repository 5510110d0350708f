/*
 * Rebuilds a CachedFilter from a parcel by reading an index, then a count, then that many
 * RootFilter parcelables. Fields are read in this fixed order, so they must be written in exactly
 * the same order, and list entries may be null.
 */
package com.rallemex.rallemex.ui.garvadex

import android.os.Parcel
import android.os.Parcelable
import com.rallemex.rallemex.network.model.RootFilter
import java.util.ArrayList

class CachedFilterCreator : Parcelable.Creator<GarvaDexPagerViewModel.CachedFilter?> {
    override fun createFromParcel(parcel: Parcel): GarvaDexPagerViewModel.CachedFilter {
        val index = parcel.readInt()
        val count = parcel.readInt()
        val filtersList = ArrayList<RootFilter?>(count)
        repeat(count) {
            // CachedFilter's class loader is passed so that RootFilter classes can be resolved
            // while unmarshalling.
            filtersList.add(parcel.readParcelable<RootFilter>(GarvaDexPagerViewModel.CachedFilter::class.java.classLoader))
        }

        return GarvaDexPagerViewModel.CachedFilter(index, filtersList)
    }

    override fun newArray(size: Int): Array<GarvaDexPagerViewModel.CachedFilter?> {
        return arrayOfNulls(size)
    }
}
