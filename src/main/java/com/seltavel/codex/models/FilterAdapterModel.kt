/*
 * Describes one filter group for a filter adapter, including its nested FilterBase list, and
 * implements Parcelable by hand. The parcel constructor and writeToParcel must handle the same
 * fields in the same order. Equals, hashCode and toString cover every field, so adding a property
 * means updating all five of these members together.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

class FilterAdapterModel(val id: Int, val groupId: Int,@FilterBase.FilterType val filterType: Int, val name:String, @StringRes val nameResId: Int, val selectionsText:String?, val isMainCategory: Boolean, val isReload: Boolean, val isRemovableDetail: Boolean, val filters: List<FilterBase>) :
    Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. A null name becomes an empty
     * string, a null filter list becomes an empty list, and any non-zero byte reads as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.createTypedArrayList(FilterBase.CREATOR) ?: emptyList()
    ) {
    }

    /**
     * The order of writes here defines the parcel layout. Each boolean is one byte, 1 or 0, and
     * filters go out as a typed list that is rebuilt through FilterBase.CREATOR on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(groupId)
        parcel.writeInt(filterType)
        parcel.writeString(name)
        parcel.writeInt(nameResId)
        parcel.writeString(selectionsText)
        parcel.writeByte(if (isMainCategory) 1 else 0)
        parcel.writeByte(if (isReload) 1 else 0)
        parcel.writeByte(if (isRemovableDetail) 1 else 0)
        parcel.writeTypedList(filters)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterAdapterModel) return false

        if (id != other.id) return false
        if (groupId != other.groupId) return false
        if (filterType != other.filterType) return false
        if (name != other.name) return false
        if (nameResId != other.nameResId) return false
        if (selectionsText != other.selectionsText) return false
        if (isMainCategory != other.isMainCategory) return false
        if (isReload != other.isReload) return false
        if (isRemovableDetail != other.isRemovableDetail) return false
        if (filters != other.filters) return false

        return true
    }

    /**
     * Combines the fields in equals order using the usual multiply-by-31 scheme. A null
     * selectionsText contributes 0, so equal objects always produce the same hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + groupId.hashCode()
        result = 31 * result + filterType.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + nameResId.hashCode()
        result = 31 * result + (selectionsText?.hashCode() ?: 0)
        result = 31 * result + isMainCategory.hashCode()
        result = 31 * result + isReload.hashCode()
        result = 31 * result + isRemovableDetail.hashCode()
        result = 31 * result + filters.hashCode()
        return result
    }

    override fun toString(): String {
        return "FilterAdapterModel(id=$id, groupId=$groupId, filterType=$filterType, name=$name, nameResId=$nameResId, selectionsText=$selectionsText, isMainCategory=$isMainCategory, isReload=$isReload, isRemovableDetail=$isRemovableDetail, filters=$filters)"
    }

    /**
     * Named CREATOR because Android looks up this static field to rebuild instances. newArray
     * returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<FilterAdapterModel> {
        override fun createFromParcel(parcel: Parcel): FilterAdapterModel {
            return FilterAdapterModel(parcel)
        }

        override fun newArray(size: Int): Array<FilterAdapterModel?> {
            return arrayOfNulls(size)
        }
    }

}
