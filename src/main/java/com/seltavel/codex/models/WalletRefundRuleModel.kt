/*
 * Parcels two optional refund settings, putting a presence marker before each so that null comes
 * back distinct from false or zero.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class WalletRefundRuleModel(
    val canRefundSetting: Boolean?,
    val maxAllowedPartialRefund: Double?
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Each field is written as marker 0 for null, or 1 followed by its value; the Boolean
            // is stored as a second int.
            if (canRefundSetting == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (canRefundSetting) 1 else 0)
            }
            if (maxAllowedPartialRefund == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(maxAllowedPartialRefund)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletRefundRuleModel> {
        /**
         * Each marker is read before its value; e.g. ints 1, 0 then 0 give canRefundSetting false
         * and maxAllowedPartialRefund null.
         */
        override fun createFromParcel(parcel: Parcel): WalletRefundRuleModel {
            return WalletRefundRuleModel(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<WalletRefundRuleModel?> {
            return arrayOfNulls(size)
        }
    }
}
