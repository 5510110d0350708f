/*
 * Describes a product collection and lets Android pass it between components by flattening it into
 * a Parcel. writeToParcel and Creator.createFromParcel must write and read the same fields in the
 * same order, since a Parcel carries no field names. Booleans travel as ints 1 or 0, and ownerType
 * travels as a presence marker followed by its value. The CREATOR field is what the platform looks
 * up to rebuild instances.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Collection (
        val guid: String,
        val collectionName: String,
        val followerCount: Int,
        val productCount: Int,
        val productImages: List<String?>?,
        val isFavoriteProductsCollection: Boolean,
        val isOwnCollection: Boolean,
        val isHaveFavorite: Boolean,
        val isCollectionFull: Boolean,

        var isProductExistInCollection: Boolean,
        var isFollowed: Boolean,
        val ownerType: Int?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(guid)
        dest.writeString(collectionName)
        dest.writeInt(followerCount)
        dest.writeInt(productCount)
        // A null list is written as a null list, and createStringArrayList on the read side
        // returns it as null.
        dest.writeStringList(productImages)
        dest.writeInt(if (isFavoriteProductsCollection) 1 else 0)
        dest.writeInt(if (isOwnCollection) 1 else 0)
        dest.writeInt(if (isHaveFavorite) 1 else 0)
        dest.writeInt(if (isCollectionFull) 1 else 0)
        dest.writeInt(if (isProductExistInCollection) 1 else 0)
        dest.writeInt(if (isFollowed) 1 else 0)
        // A leading marker tells whether ownerType is present
        if (ownerType == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(ownerType)
    }

    class Creator : Parcelable.Creator<Collection> {
        override fun createFromParcel(parcel: Parcel): Collection {
            // !! throws if the parcel holds a null here, for example when the read order gets out
            // of step with writeToParcel.
            val guid = parcel.readString()!!
            val collectionName = parcel.readString()!!
            val followerCount = parcel.readInt()
            val productCount = parcel.readInt()
            val productImages = parcel.createStringArrayList()
            val isFavoriteProductsCollection = parcel.readInt() != 0
            val isOwnCollection = parcel.readInt() != 0
            val isHaveFavorite = parcel.readInt() != 0
            val isCollectionFull = parcel.readInt() != 0
            val isProductExistInCollection = parcel.readInt() != 0
            val isFollowed = parcel.readInt() != 0
            // Example: marker 0 yields null without a second read, while marker 1 is followed by a
            // read of the stored value.
            val ownerType = if (parcel.readInt() == 0) null else parcel.readInt()
            return Collection(guid, collectionName, followerCount, productCount, productImages,
                    isFavoriteProductsCollection, isOwnCollection, isHaveFavorite, isCollectionFull,
                    isProductExistInCollection, isFollowed, ownerType)
        }

        override fun newArray(size: Int): Array<Collection?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Collection> = Creator()
    }
}
