/*
 * Holds one named technical detail with its list of values. Moshi fills it from JSON and it moves
 * between Android components as a Parcelable. Moshi skips detailValueStr, so instances built from
 * JSON keep its empty default. writeToParcel and CREATOR must keep the same field order.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class TechnicalModel(
    @field:Json(name = "detailName")
    val detailName: String,
    @field:Json(name = "detailValueList")
    val detailValueList: List<String>,
    @field:Json(ignore = true)
    val detailValueStr: String = ""
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        return other is TechnicalModel && detailName == other.detailName && detailValueList == other.detailValueList && detailValueStr == other.detailValueStr
    }

    /**
     * The hash uses only detailName and detailValueStr. Both are also compared in equals, so equal
     * instances still get the same hash.
     */
    override fun hashCode(): Int {
        val result = detailName.hashCode() * 31
        return detailValueStr.hashCode() * 31 * result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(detailName)
        dest.writeStringList(detailValueList)
        dest.writeString(detailValueStr)
    }

    companion object CREATOR : Parcelable.Creator<TechnicalModel> {
        /**
         * The non-null assertions hold because writeToParcel writes all three fields as non-null
         * values.
         */
        override fun createFromParcel(parcel: Parcel): TechnicalModel {
            return TechnicalModel(
                detailName = parcel.readString()!!,
                detailValueList = parcel.createStringArrayList()!!,
                detailValueStr = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TechnicalModel?> {
            return arrayOfNulls(size)
        }
    }

}
