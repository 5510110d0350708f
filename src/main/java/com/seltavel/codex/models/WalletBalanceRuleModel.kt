/*
 * Holds optional wallet balance rules, an add-balance switch and two limits, and passes them
 * through a Parcel. Because every field can be null, each is written as a presence int followed by
 * the value only when present, and createFromParcel must read them in the same order. CREATOR is
 * the static field Android uses to rebuild instances.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

class WalletBalanceRuleModel(
    val isAddBalanceEnabled: Boolean?,
    val maximumBalanceLimit: Double?,
    val monthlyBalanceLimit: Double?
) : Parcelable {

    /**
     * Example: (true, null, 500.0) writes 1, 1, 0, 1, 500.0, so a null field costs one int and no
     * value.
     */
    override fun writeToParcel(dest: Parcel, flags: kotlin.Int) {
        isAddBalanceEnabled?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }
        maximumBalanceLimit?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: run {
            dest.writeInt(0)
        }
        monthlyBalanceLimit?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: run {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): kotlin.Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is WalletBalanceRuleModel) {
            return false
        }

        if (isAddBalanceEnabled != other.isAddBalanceEnabled) {
            return false
        }

        if (maximumBalanceLimit != other.maximumBalanceLimit) {
            return false
        }

        if (monthlyBalanceLimit != other.monthlyBalanceLimit) {
            return false
        }

        return true
    }

    override fun hashCode(): kotlin.Int {
        // Null fields hash as 0.
        var result = isAddBalanceEnabled?.hashCode() ?: 0
        result = 31 * result + (maximumBalanceLimit?.hashCode() ?: 0)
        result = 31 * result + (monthlyBalanceLimit?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WalletBalanceRuleModel(isAddBalanceEnabled=$isAddBalanceEnabled, maximumBalanceLimit=$maximumBalanceLimit, monthlyBalanceLimit=$monthlyBalanceLimit)"
    }

    class Creator : Parcelable.Creator<WalletBalanceRuleModel> {
        override fun createFromParcel(parcel: Parcel): WalletBalanceRuleModel {
            // Arguments are evaluated left to right, so each presence int is read just before its
            // value. For the example in writeToParcel, 1 then 1 gives true, 0 gives null, and 1
            // then 500.0 gives 500.0.
            return WalletBalanceRuleModel(
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: kotlin.Int): Array<WalletBalanceRuleModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletBalanceRuleModel> = Creator()
    }
}
