/*
 * Carries four nullable page texts (date, delivery, product image, product name) and implements
 * Parcelable so they can pass through Android bundles and intents, with equality, hashing and
 * toString over the same four fields.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

class PageDetail(
    private var dateText: String?, private var deliveryText: String?,
    private var productImage: String?,
    private var productName: String?
) :
    Parcelable {
    /**
     * Returns 0 because only plain strings are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageDetail) return false
        val o = other
        if (dateText != o?.dateText) return false
        if (deliveryText != o.deliveryText) return false
        if (productImage != o.productImage) return false
        return (productName == o.productName)
    }

    override fun hashCode(): Int {
        var result = dateText?.hashCode() ?: 0
        result = 31 * result + (deliveryText?.hashCode() ?: 0)
        result = 31 * result + (productImage?.hashCode() ?: 0)
        result = 31 * result + (productName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PageDetail(dateText=$dateText, deliveryText=$deliveryText, productImage=$productImage, productName=$productName)"
    }

    /**
     * Writes the four strings in constructor order; createFromParcel reads them back in exactly
     * this order, so changing the order on one side alone would silently swap fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dateText)
        dest.writeString(deliveryText)
        dest.writeString(productImage)
        dest.writeString(productName)
    }

    companion object CREATOR : Parcelable.Creator<PageDetail> {
        /**
         * Kotlin evaluates arguments left to right, so the four reads fill dateText, deliveryText,
         * productImage and productName in the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): PageDetail {
            return PageDetail(
                parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString()
            )
        }

        /**
         * Lets the platform allocate typed arrays of this class; every slot starts null.
         */
        override fun newArray(size: Int): Array<PageDetail?> {
            return arrayOfNulls(size)
        }
    }
}
