/*
 * Holds product attributes that Moshi maps from camelCase JSON keys, and lets them travel between
 * Android components as a Parcelable. writeToParcel writes all eighteen fields in declaration
 * order, and createFromParcel reads them back in exactly that order. Strings are written directly.
 * Each nullable Boolean, Double or Int is preceded by an int flag, where 0 means null and 1 means
 * a value follows. The two methods must stay in lockstep, because the parcel has no field names
 * and one missed or extra read shifts every value after it.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * Only isBundle and isHandCrafted have defaults, so direct constructor calls must pass the other
 * sixteen arguments, even when they are null.
 */
data class SegmentProductModel(
        @Json(name = "isFreeDelivery")
        val isFreeDelivery: Boolean?,
        @Json(name = "preSalePercentLabel")
        val preSalePercentLabel: Double?,
        @Json(name = "preSalePrice")
        val preSalePrice: Double?,
        @Json(name = "preSalePriceDecrease")
        val preSalePriceDecrease: Double?,
        @Json(name = "vendorType")
        val vendorType: String?,
        @Json(name = "category")
        val category: String?,
        @Json(name = "category0")
        val category0: String?,
        @Json(name = "category1")
        val category1: String?,
        @Json(name = "category2")
        val category2: String?,
        @Json(name = "category3")
        val category3: String?,
        @Json(name = "category4")
        val category4: String?,
        @Json(name = "category5")
        val category5: String?,
        @Json(name = "isFlex")
        val isFlex: Boolean?,
        @Json(name = "isPersonalized")
        val isPersonalized: Boolean?,
        @Json(name = "personalizationType")
        val personalizationType: String?,
        @Json(name="categoryGroupType")
        val categoryGroupType: Int?,
        @Json(name = "isBundle")
        val isBundle: Boolean? = null,
        @Json(name = "isHandCrafted")
        val isHandCrafted: Boolean? = null
): Parcelable
{
    // Returns 0 because no field carries a file descriptor.
    override fun describeContents()= 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            // Each nullable Boolean uses one int when null and two when present, e.g. false writes
            // 1,0 and null writes only 0.
            if (this@SegmentProductModel.isFreeDelivery == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt((if (this@SegmentProductModel.isFreeDelivery) 1 else 0))
            }
            // The three Doubles use the same flag, so a null price writes a single 0 and 12.5
            // writes 1 then 12.5.
            if (this@SegmentProductModel.preSalePercentLabel == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeDouble(this@SegmentProductModel.preSalePercentLabel)
            }
            if (this@SegmentProductModel.preSalePrice == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeDouble(this@SegmentProductModel.preSalePrice)
            }
            if (this@SegmentProductModel.preSalePriceDecrease == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeDouble(this@SegmentProductModel.preSalePriceDecrease)
            }
            // The strings need no flag here because writeString takes a nullable value and
            // readString returns it, so these eight calls pair one-to-one with the reads.
            writeString(this@SegmentProductModel.vendorType)
            writeString(this@SegmentProductModel.category)
            writeString(this@SegmentProductModel.category0)
            writeString(this@SegmentProductModel.category1)
            writeString(this@SegmentProductModel.category2)
            writeString(this@SegmentProductModel.category3)
            writeString(this@SegmentProductModel.category4)
            writeString(this@SegmentProductModel.category5)
            if (this@SegmentProductModel.isFlex == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt((if (this@SegmentProductModel.isFlex) 1 else 0))
            }
            if (this@SegmentProductModel.isPersonalized == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt((if (this@SegmentProductModel.isPersonalized) 1 else 0))
            }
            writeString(this@SegmentProductModel.personalizationType)
            // The flag keeps a real 0 apart from null: 0 writes 1,0, while null writes just 0.
            if (this@SegmentProductModel.categoryGroupType == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(this@SegmentProductModel.categoryGroupType)
            }
            // The two defaulted Booleans come last on both sides, and any new field must go at the
            // same point in both lists.
            if (this@SegmentProductModel.isBundle == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt((if (this@SegmentProductModel.isBundle) 1 else 0))
            }
            if (this@SegmentProductModel.isHandCrafted == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt((if (this@SegmentProductModel.isHandCrafted) 1 else 0))
            }
        }
    }
    companion object CREATOR: Parcelable.Creator<SegmentProductModel>
    {
        /**
         * Each flag is read with readInt before its value, and a flag of 0 skips the value read,
         * mirroring how writeToParcel left it out.
         */
        override fun createFromParcel(parcel: Parcel): SegmentProductModel {
            return with(parcel){
                // Named arguments run in the order written, so this list, not the constructor
                // order, decides the read sequence. If it fell out of step with writeToParcel,
                // later fields would get the wrong values or wrong types, for example a double's
                // bits read as an int.
                SegmentProductModel(
                        isFreeDelivery = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        preSalePercentLabel = if (parcel.readInt() == 0) null else parcel.readDouble(),
                        preSalePrice = if (parcel.readInt() == 0) null else parcel.readDouble(),
                        preSalePriceDecrease = if (parcel.readInt() == 0) null else parcel.readDouble(),
                        vendorType = readString(),
                        category = readString(),
                        category0 = readString(),
                        category1 = readString(),
                        category2 = readString(),
                        category3 = readString(),
                        category4 = readString(),
                        category5 = readString(),
                        isFlex = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        isPersonalized = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        personalizationType = readString(),
                        categoryGroupType = if (parcel.readInt() == 0) null else parcel.readInt(),
                        isBundle = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        isHandCrafted = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }
        }
        /**
         * Gives Android an empty typed array of the requested size to fill when it unparcels a
         * list of these models.
         */
        override fun newArray(size: Int) = arrayOfNulls<SegmentProductModel?>(size)
    }

}
