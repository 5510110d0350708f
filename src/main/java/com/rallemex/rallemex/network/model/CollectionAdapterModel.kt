/*
 * Models the entries a collection adapter can show as a sealed Parcelable hierarchy. Item carries
 * a URL, Remaining carries a count, and Add and EmptyForFollowTab are singletons with no data.
 * Each subtype writes only its own fields and no type tag, so a parcel must be read back through
 * the CREATOR of that same subtype, in write order.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
sealed class CollectionAdapterModel : Parcelable {

    class Item(val url: String) : CollectionAdapterModel() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Item> {
                override fun createFromParcel(parcel: Parcel): Item {
                    // The !! throws if the parcel holds null here, but writeToParcel writes the
                    // non-null url, so a matching write and read never reaches it.
                    return Item(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Item?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class Remaining(val count: Int) : CollectionAdapterModel() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(count)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Remaining> {
                override fun createFromParcel(parcel: Parcel): Remaining {
                    return Remaining(parcel.readInt())
                }

                override fun newArray(size: Int): Array<Remaining?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    object Add : CollectionAdapterModel() {
        @JvmField
        val CREATOR: Parcelable.Creator<Add> = object : Parcelable.Creator<Add> {
            override fun createFromParcel(parcel: Parcel): Add {
                // The placeholder int that writeToParcel wrote must be consumed so the read
                // position matches the write. The singleton itself is returned, so identity checks
                // keep working.
                parcel.readInt() // read-out a dummy value
                return Add
            }

            override fun newArray(size: Int): Array<Add?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes a placeholder rather than nothing, and the creator reads back exactly one
            // int.
            parcel.writeInt(1)
        }
    }

    object EmptyForFollowTab : CollectionAdapterModel() {
        @JvmField
        val CREATOR: Parcelable.Creator<EmptyForFollowTab> = object : Parcelable.Creator<EmptyForFollowTab> {
            override fun createFromParcel(parcel: Parcel): EmptyForFollowTab {
                parcel.readInt() // read-out a dummy value
                return EmptyForFollowTab
            }

            override fun newArray(size: Int): Array<EmptyForFollowTab?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

}
