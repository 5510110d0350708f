/*
 * Holds one ad entry, lets it pass through an Android Parcel, and converts it to an EntryModel.
 * Equality and hashing cover all eight constructor fields. The Parcel constructor and
 * writeToParcel must use the same order: entryId, then sequence, then four nullable fields each
 * preceded by an int flag (0 for null, 1 for present), then listingSequence and keyword. The
 * CREATOR companion rebuilds instances through that constructor.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable
import com.seltavel.ani.models.EntryModel

class AdsModel(private var entryId:String,
               var sequence:Int,
               var detailIds: List<Int>?,
               private var revenue:Double?,
               var sourceType:Int?,
               private val dynamicUrlId: Int?,
               private val listingSequence: Int,
               private val keyword: String?) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, and `!!` throws if entryId was
     * written as null. For each nullable field, a leading 0 yields null without reading a value,
     * so a detailIds flag of 0 is followed directly by the revenue flag. detailIds comes back as a
     * mutable list built from the int array.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() ,
        if (parcel.readInt() == 0) null else parcel.createIntArray()?.toMutableList(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        parcel.readString()) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entryId)
        parcel.writeInt(sequence )
        // The flag written before each nullable value lets the reader tell null from a real value;
        // for example, revenue 2.5 writes 1 and then 2.5, while a null revenue writes only 0.
        if(detailIds==null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeIntArray(detailIds?.toIntArray()!!)
        }
        if(revenue==null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeDouble(revenue!!)
        }
        if(sourceType==null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(sourceType!!)
        }
        if(dynamicUrlId==null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(dynamicUrlId)
        }
        // keyword needs no flag, since Parcel.writeString and readString carry null themselves.
        parcel.writeInt(listingSequence)
        parcel.writeString(keyword)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Drops sequence, detailIds and sourceType, and maps a null revenue to 0.0, so an ad with no
     * revenue becomes an entry with revenue 0.0.
     */
    fun toEntryModel(): EntryModel {
        return EntryModel(entryId, listingSequence, revenue ?: 0.0, dynamicUrlId, keyword)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdsModel) return false

        if (entryId != other.entryId) return false
        if (sequence != other.sequence) return false
        if (detailIds != other.detailIds) return false
        if (revenue != other.revenue) return false
        if (sourceType != other.sourceType) return false
        if (dynamicUrlId != other.dynamicUrlId) return false
        if (listingSequence != other.listingSequence) return false
        if (keyword != other.keyword) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal instances hash alike, and each null field adds 0
     * before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = entryId.hashCode()
        result = 31 * result + sequence.hashCode()
        result = 31 * result + (detailIds?.hashCode() ?: 0)
        result = 31 * result + (revenue?.hashCode() ?: 0)
        result = 31 * result + (sourceType?.hashCode() ?: 0)
        result = 31 * result + (dynamicUrlId?.hashCode() ?: 0)
        result = 31 * result + listingSequence.hashCode()
        result = 31 * result + (keyword?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdsModel(entryId=$entryId, sequence=$sequence, detailIds=$detailIds, revenue=$revenue, sourceType=$sourceType, dynamicUrlId=$dynamicUrlId, listingSequence=$listingSequence, keyword=$keyword)"
    }

    /**
     * Because the companion is named CREATOR, Kotlin exposes it as the static CREATOR field that
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<AdsModel> {
        override fun createFromParcel(parcel: Parcel): AdsModel {
            return AdsModel(parcel)
        }

        override fun newArray(size: Int): Array<AdsModel?> {
            return arrayOfNulls(size)
        }
    }
}
