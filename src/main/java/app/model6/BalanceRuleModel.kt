/*
 * Wallet balance limits and an enable flag, decoded from JSON and passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel work as a pair and must
 * keep the same field order and null markers.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class BalanceRuleModel(
    @field:Json(name = "isAddBalanceEnabled")
    val addBalanceEnabled: Boolean?,
    @field:Json(name = "maximumBalanceLimit")
    val maximumBalanceLimit: Double?,
    @field:Json(name = "monthlyBalanceLimit")
    val monthlyBalanceLimit: Double?
) : Parcelable {

    fun isAddBalanceEnabled(): Boolean? {
        return addBalanceEnabled
    }

    fun maximumBalance(): Double? {
        return maximumBalanceLimit
    }

    fun monthlyBalance(): Double? {
        return monthlyBalanceLimit
    }

    override fun toString(): String {
        return "WalletBalanceRuleModel(isAddBalanceEnabled=$addBalanceEnabled, maximumBalanceLimit=$maximumBalanceLimit, monthlyBalanceLimit=$monthlyBalanceLimit)"
    }

    override fun describeContents() = 0

    /**
     * Each nullable field is written as an int marker, 0 for null or 1 followed by the value, and
     * the Boolean itself goes as 1 or 0. Example: (false, null, 250.0) writes 1, 0, 0, 1, 250.0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (addBalanceEnabled == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (addBalanceEnabled) 1 else 0)
        }
        if (maximumBalanceLimit == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(maximumBalanceLimit)
        }
        if (monthlyBalanceLimit == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(monthlyBalanceLimit)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BalanceRuleModel> = object : Parcelable.Creator<BalanceRuleModel> {
            override fun newArray(size: Int): Array<BalanceRuleModel?> = arrayOfNulls(size)

            // Kotlin evaluates these arguments left to right, so each marker readInt comes before
            // its value read, mirroring writeToParcel exactly.
            override fun createFromParcel(source: Parcel): BalanceRuleModel = BalanceRuleModel(
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() == 0) null else source.readDouble()
            )
        }
    }
}
