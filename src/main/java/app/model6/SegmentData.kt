/*
 * Holds voucher segment data that Moshi maps from snake_case JSON keys, and lets it travel between
 * Android components as a Parcelable. writeToParcel writes the eight fields in a fixed order, and
 * createFromParcel reads them back in that same order. The nullable Double and Boolean are each
 * preceded by an int flag, where 0 means null and 1 means a value follows. Any field added or
 * moved must change both methods the same way.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class SegmentData(
        @Json(name = "voucher_id")
        val voucherId: String? = null,

        @Json(name = "seller_id")
        val sellerId: String? = null,

        @Json(name = "type_name")
        val typeName: String? = null,

        @Json(name = "minimum_transaction_amount")
        val minimumTransactionAmount: Double? = null,

        @Json(name = "is_targeted")
        val isTargeted: Boolean? = null,

        @Json(name = "audience_name")
        val audienceName: List<String>? = null,

        @Json(name = "redemption_date")
        val redemptionDate: String? = null,

        @Json(name = "end_date")
        val endDate: String? = null,
): Parcelable
{
    // Returns 0 because no field carries a file descriptor.
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(this@SegmentData.voucherId)
            writeString(this@SegmentData.sellerId)
            writeString(this@SegmentData.typeName)
            // A primitive double cannot hold null, so a flag comes first: null writes only 0, and
            // 25.0 writes 1 then 25.0.
            if (this@SegmentData.minimumTransactionAmount == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeDouble(this@SegmentData.minimumTransactionAmount)
            }
            if (this@SegmentData.isTargeted == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                // The Boolean becomes two ints: true writes 1,1, false writes 1,0 and null writes
                // just 0.
                parcel.writeInt((if (this@SegmentData.isTargeted) 1 else 0))
            }
            writeStringList(this@SegmentData.audienceName)
            writeString(this@SegmentData.redemptionDate)
            writeString(this@SegmentData.endDate)
        }
    }

    companion object CREATOR: Parcelable.Creator<SegmentData>
    {
        override fun createFromParcel(parcel: Parcel): SegmentData {
            return with(parcel) {
                // Kotlin evaluates named arguments in the order they are written, so this list,
                // not the constructor order, sets the read order and must match writeToParcel.
                SegmentData(
                        voucherId = readString(),
                        sellerId = readString(),
                        typeName = readString(),
                        minimumTransactionAmount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                        isTargeted = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        audienceName = createStringArrayList(),
                        redemptionDate = readString(),
                        endDate = readString()
                )
            }
        }
        override fun newArray(size: Int) = arrayOfNulls<SegmentData?>(size)
    }
}
