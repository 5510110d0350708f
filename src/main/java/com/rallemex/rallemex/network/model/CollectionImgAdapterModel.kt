/*
 * Models the entries of a collection image list as three kinds. Each kind wraps a Collection that
 * the base constructor exposes as `collection`, so code can read it without checking the kind.
 * Every kind implements Parcelable by hand: writeToParcel writes the kind's own extra field, if it
 * has one, then delegates to the Collection, and its CREATOR reads back in that same order. No
 * kind tag is written, so a parcel can only be read by the CREATOR of the kind that wrote it.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
sealed class CollectionImgAdapterModel private constructor(val collection: Collection) : Parcelable {

    data class EmptyForFollowTab(
        val payload: Collection
    ) : CollectionImgAdapterModel(payload) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            payload.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<EmptyForFollowTab> {
            override fun createFromParcel(parcel: Parcel): EmptyForFollowTab {
                return EmptyForFollowTab(Collection.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<EmptyForFollowTab?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Item(
        val url: String,
        val payload: Collection
    ) : CollectionImgAdapterModel(payload) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            payload.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                // The !! throws on a null string, but url is non-null, so a matching write never
                // produces one.
                return Item(parcel.readString()!!, Collection.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Remaining(
        val count: Int,
        val payload: Collection
    ) : CollectionImgAdapterModel(payload) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(count)
            payload.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<Remaining> {
            override fun createFromParcel(parcel: Parcel): Remaining {
                return Remaining(parcel.readInt(), Collection.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Remaining?> {
                return arrayOfNulls(size)
            }
        }
    }
}
