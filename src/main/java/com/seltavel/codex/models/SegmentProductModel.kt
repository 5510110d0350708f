/*
 * Holds a product's delivery, pre-sale pricing, vendor, category and personalization attributes as
 * nullable fields, and lets instances be passed between Android components as a Parcelable.
 * writeToParcel flattens the fields in declaration order, and CREATOR.createFromParcel reads them
 * back in that same order. The two must change together whenever a field is added, removed or
 * reordered. Equality, hashing and the string form cover all eighteen constructor fields, private
 * ones included.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Three properties are private, so only this class's parceling, equality, hashing and toString
 * read them.
 */
class SegmentProductModel(
    val isFreeDelivery: Boolean?,
    private val preSalePercentLabel: Double?,
    private val preSalePrice: Double?,
    val preSalePriceDecrease: Double?,
    val vendorType: String?,
    val category: String?,
    val category0: String?,
    val category1: String?,
    val category2: String?,
    val category3: String?,
    val category4: String?,
    val category5: String?,
    private val isFlex: Boolean?,
    val isPersonalized: Boolean?,
    val personalizationType: String?,
    val categoryGroupType: Int?,
    val isBundle: Boolean?,
    val isHandCrafted: Boolean?
) : Parcelable {
    /**
     * Each nullable Boolean, Double or Int is written as a presence flag (0 for null, 1 for
     * present), followed by the value only when present. For example, isFreeDelivery = true writes
     * 1 then 1, null writes just 0, and preSalePrice = 12.5 writes 1 then 12.5.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            if (isFreeDelivery == null) writeInt(0) else {
                writeInt(1)
                // Booleans are stored as ints, 1 for true and 0 for false, matching
                // createFromParcel, which reads any non-zero int back as true.
                writeInt(if (isFreeDelivery) 1 else 0)
            }
            if (preSalePercentLabel == null) writeInt(0) else {
                writeInt(1)
                writeDouble(preSalePercentLabel)
            }
            if (preSalePrice == null) writeInt(0) else {
                writeInt(1)
                writeDouble(preSalePrice)
            }
            if (preSalePriceDecrease == null) writeInt(0) else {
                writeInt(1)
                writeDouble(preSalePriceDecrease)
            }
            // Strings need no presence flag because Parcel.writeString records null itself and
            // readString returns it.
            writeString(vendorType)
            writeString(category)
            writeString(category0)
            writeString(category1)
            writeString(category2)
            writeString(category3)
            writeString(category4)
            writeString(category5)
            if (isFlex == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isFlex) 1 else 0)
            }
            if (isPersonalized == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isPersonalized) 1 else 0)
            }
            writeString(personalizationType)
            // categoryGroupType is the only Int field, so on reading it is taken as the raw int
            // rather than compared with zero.
            if (categoryGroupType == null) writeInt(0) else {
                writeInt(1)
                writeInt(categoryGroupType)
            }
            if (isBundle == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isBundle) 1 else 0)
            }
            if (isHandCrafted == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isHandCrafted) 1 else 0)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    @Suppress("EqualsOrHashCode")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SegmentProductModel) return false

        // Fields are compared one by one in declaration order, and the first mismatch returns
        // false.
        if (isFreeDelivery != other.isFreeDelivery) return false
        if (preSalePercentLabel != other.preSalePercentLabel) return false
        if (preSalePrice != other.preSalePrice) return false
        if (preSalePriceDecrease != other.preSalePriceDecrease) return false
        if (vendorType != other.vendorType) return false
        if (category != other.category) return false
        if (category0 != other.category0) return false
        if (category1 != other.category1) return false
        if (category2 != other.category2) return false
        if (category3 != other.category3) return false
        if (category4 != other.category4) return false
        if (category5 != other.category5) return false
        if (isFlex != other.isFlex) return false
        if (isPersonalized != other.isPersonalized) return false
        if (personalizationType != other.personalizationType) return false
        if (categoryGroupType != other.categoryGroupType) return false
        if (isBundle != other.isBundle) return false
        if (isHandCrafted != other.isHandCrafted) return false

        return true
    }

    @Suppress("EqualsOrHashCode")
    override fun hashCode(): Int {
        // Folds the field hashes with multiply-by-31 in the same order as equals, counting null as
        // 0, so equal instances hash alike. For example, with only isFreeDelivery = true set, each
        // of the 17 later steps multiplies by 31 and adds 0, giving true.hashCode() times 31^17
        // with Int wraparound.
        var result = isFreeDelivery?.hashCode() ?: 0
        result = 31 * result + (preSalePercentLabel?.hashCode() ?: 0)
        result = 31 * result + (preSalePrice?.hashCode() ?: 0)
        result = 31 * result + (preSalePriceDecrease?.hashCode() ?: 0)
        result = 31 * result + (vendorType?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (category0?.hashCode() ?: 0)
        result = 31 * result + (category1?.hashCode() ?: 0)
        result = 31 * result + (category2?.hashCode() ?: 0)
        result = 31 * result + (category3?.hashCode() ?: 0)
        result = 31 * result + (category4?.hashCode() ?: 0)
        result = 31 * result + (category5?.hashCode() ?: 0)
        result = 31 * result + (isFlex?.hashCode() ?: 0)
        result = 31 * result + (isPersonalized?.hashCode() ?: 0)
        result = 31 * result + (personalizationType?.hashCode() ?: 0)
        result = 31 * result + (categoryGroupType?.hashCode() ?: 0)
        result = 31 * result + (isBundle?.hashCode() ?: 0)
        result = 31 * result + (isHandCrafted?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, private ones included, in declaration order.
     */
    override fun toString(): String {
        return "SegmentProductModel(isFreeDelivery=$isFreeDelivery, preSalePercentLabel=$preSalePercentLabel" +
            ", preSalePrice=$preSalePrice, preSalePriceDecrease=$preSalePriceDecrease, vendorType=" +
            "$vendorType, category=$category, category0=$category0, category1=$category1" +
            ", category2=$category2, category3=$category3, category4=$category4, category5=" +
            "$category5, isFlex=$isFlex, isPersonalized=$isPersonalized, personalizationType=" +
            "$personalizationType, categoryGroupType=$categoryGroupType, isBundle=$isBundle" +
            ", isHandCrafted=$isHandCrafted)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SegmentProductModel> =
            object : Parcelable.Creator<SegmentProductModel> {
                override fun createFromParcel(parcel: Parcel): SegmentProductModel {
                    return parcel.run {
                        // Kotlin evaluates arguments left to right, so each read consumes the
                        // parcel in the order writeToParcel wrote it. A flag of 0 yields null
                        // without reading a value, and any misordered read would shift every later
                        // field.
                        SegmentProductModel(
                            if (readInt() == 0) null else readInt() != 0,
                            if (readInt() == 0) null else readDouble(),
                            if (readInt() == 0) null else readDouble(),
                            if (readInt() == 0) null else readDouble(),
                            readString(),
                            readString(),
                            readString(),
                            readString(),
                            readString(),
                            readString(),
                            readString(),
                            readString(),
                            if (readInt() == 0) null else readInt() != 0,
                            if (readInt() == 0) null else readInt() != 0,
                            readString(),
                            if (readInt() == 0) null else readInt(),
                            if (readInt() == 0) null else readInt() != 0,
                            if (readInt() == 0) null else readInt() != 0
                        )
                    }
                }

                // Supplies an array of nulls for the framework to fill when unparceling arrays.
                override fun newArray(size: Int): Array<SegmentProductModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
