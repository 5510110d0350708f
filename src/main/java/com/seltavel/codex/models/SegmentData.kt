/*
 * Holds a voucher segment record that Gson and Moshi both map from snake_case JSON keys, and that
 * can travel through an Android Parcel. writeToParcel and the Parcel constructor must handle the
 * fields in the same order. The nullable Double and Boolean each get an int presence flag first.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class SegmentData(
    @SerializedName("voucher_id") @Json(name = "voucher_id") val voucherId: String?,
    @SerializedName("seller_id") @Json(name = "seller_id") val sellerId: String?,
    @SerializedName("type_name") @Json(name = "type_name") val typeName: String?,
    @SerializedName("minimum_transaction_amount") @Json(name = "minimum_transaction_amount") val minimumTransactionAmount: Double?,
    @SerializedName("is_targeted") @Json(name = "is_targeted") val isTargeted: Boolean?,
    @SerializedName("audience_name") @Json(name = "audience_name") val audienceName: List<String>?,
    @SerializedName("redemption_date") @Json(name = "redemption_date") val redemptionDate: String?,
    @SerializedName("end_date") @Json(name = "end_date") val endDate: String?
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; a presence int of 0 gives
     * null, otherwise the value follows. For example, isTargeted true is written as 1 then 1 and
     * read back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(voucherId)
        dest.writeString(sellerId)
        dest.writeString(typeName)
        // Writes the flag before the value because a primitive double cannot hold null.
        if (minimumTransactionAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(minimumTransactionAmount)
        }
        if (isTargeted == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Stores the Boolean as an int, 1 or 0, which the constructor turns back with != 0.
            dest.writeInt(if (isTargeted) 1 else 0)
        }
        // Pairs with createStringArrayList in the constructor.
        dest.writeStringList(audienceName)
        dest.writeString(redemptionDate)
        dest.writeString(endDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android looks up by that name when it rebuilds
         * Parcelables.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SegmentData> {
            override fun createFromParcel(parcel: Parcel): SegmentData {
                return SegmentData(parcel)
            }

            override fun newArray(size: Int): Array<SegmentData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
