/*
 * Holds two optional payment rules, whether wallet payment is allowed and a maximum limit, and
 * parcels each one behind a 0/1 presence flag. The constructor reads each flag before deciding
 * whether to read the value.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class WalletPayRuleModel(
    val canPayWithWalletSetting: Boolean?,
    val maximumPayLimit: Double?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let {
            parcel.readInt() != 0
        },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() }
        ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nullable Boolean uses two ints, so null writes 0, true writes 1 then 1, and false
        // writes 1 then 0.
        canPayWithWalletSetting?.let {
            dest.writeInt(1)
            dest.writeInt(if (canPayWithWalletSetting) 1 else 0)
        } ?: dest.writeInt(0)
        maximumPayLimit?.let {
            dest.writeInt(1)
            dest.writeDouble(maximumPayLimit)
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletPayRuleModel> {
        override fun createFromParcel(parcel: Parcel): WalletPayRuleModel {
            return WalletPayRuleModel(parcel)
        }

        override fun newArray(size: Int): Array<WalletPayRuleModel?> {
            return arrayOfNulls(size)
        }
    }
}
