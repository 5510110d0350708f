/*
 * Holds an image link, a name and a delivery text, and can travel through an Android Parcel.
 * writeToParcel writes the three strings in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. equals and hashCode both use all three
 * fields, and both treat null as a value of its own.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

class PopUpModalProduct(val imageLink:String?, val name: String?, val deliveryText: String?): Parcelable{
    /**
     * The reads must keep the write order of writeToParcel; swapping two of them would silently
     * swap those fields after a round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    companion object CREATOR : Parcelable.Creator<PopUpModalProduct> {
        override fun createFromParcel(parcel: Parcel): PopUpModalProduct {
            return PopUpModalProduct(parcel)
        }

        override fun newArray(size: Int): Array<PopUpModalProduct?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
       return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopUpModalProduct) return false

        if (imageLink != other.imageLink) return false
        if (name != other.name) return false
        if (deliveryText != other.deliveryText) return false

        return true
    }

    /**
     * Uses 0 for a null field, so two objects with all-null fields are equal and hash alike.
     */
    override fun hashCode(): Int {
        var result = imageLink?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (deliveryText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PopUpModalProduct(imageLink=$imageLink, name=$name, deliveryText=$deliveryText)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageLink)
        parcel.writeString(name)
        parcel.writeString(deliveryText)
    }
}
