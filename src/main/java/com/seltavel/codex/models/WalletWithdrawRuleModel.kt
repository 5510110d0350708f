/*
 * Holds an optional can-withdraw flag and an optional maximum limit. Each is written to a Parcel
 * behind its own presence int, so a null in either field survives the round trip.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class WalletWithdrawRuleModel(
    val canWithdrawSetting: Boolean?,
    val maximumWithDrawLimit: Double?): Parcelable {
    /**
     * Each field is read as a flag and then a value, with the Boolean stored as an int. For
     * example, true with no limit is read as 1, 1, 0.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt()!=0) parcel.readInt()!=0 else null,
        if(parcel.readInt()!=0) parcel.readDouble() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(canWithdrawSetting==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if(canWithdrawSetting) 1 else 0)
        }
        // The limit's flag comes after the Boolean block, so its offset in the parcel shifts by
        // one int depending on whether canWithdrawSetting was present.
        if(maximumWithDrawLimit==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(maximumWithDrawLimit)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletWithdrawRuleModel> =
            object : Parcelable.Creator<WalletWithdrawRuleModel> {
                override fun createFromParcel(parcel: Parcel): WalletWithdrawRuleModel {
                    return WalletWithdrawRuleModel(parcel)
                }

                override fun newArray(size: Int): Array<WalletWithdrawRuleModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
