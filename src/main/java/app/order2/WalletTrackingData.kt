/*
 * Carries an optional refund type id and a wallet flag. It is read from JSON via Moshi and passed
 * between Android components as a Parcelable whose read order mirrors its write order.
 */
package app.order2

import android.os.Parcel
import android.os.Parcelable
import app.format.ValueHelpers
import com.rallemex.rallemex.network.model.order.RefundType
import com.squareup.moshi.Json

data class WalletTrackingData(
    @Json(name = "refundType") val refundType: Int?,
    @Json(name = "hasWallet") val hasWallet: Boolean
) : Parcelable {

    // Maps the raw refund type id onto a RefundType entry, or null when absent
    fun getRefundTypeEnum(): RefundType? {
        val enumList = RefundType.entries
        // An id that matches no entry also yields null.
        return refundType?.let { id -> enumList.firstOrNull { it.id == id } }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes a 0 marker for null; otherwise it writes marker 1 and then the id, which
        // createFromParcel expects as two ints in that order.
        if (refundType == null) dest.writeInt(0) else ValueHelpers.writeIntPair(dest, 1, refundType)
        dest.writeInt(if (hasWallet) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<WalletTrackingData> {
        override fun createFromParcel(parcel: Parcel): WalletTrackingData {
            return WalletTrackingData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<WalletTrackingData?> {
            return arrayOfNulls(size)
        }
    }
}
