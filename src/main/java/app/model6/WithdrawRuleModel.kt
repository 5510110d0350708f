/*
 * Holds the withdraw rules, a nullable flag and a nullable maximum limit, which Moshi reads from
 * JSON and Android can pass through a Parcel. writeToParcel and CREATOR.createFromParcel share one
 * layout. Each field gets an int marker, 0 for null and 1 for present, followed by its value only
 * when present. The reader must take the fields in the same order the writer writes them, or later
 * reads pick up the wrong data.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class WithdrawRuleModel(
    @field:Json(name = "canWithdrawSetting")
    val canWithdrawSetting: Boolean?,
    @field:Json(name = "maximumWithDrawLimit")
    val maximumWithDrawLimit: Double?
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        val builder = StringBuilder("WalletWithdrawRuleModel(canWithdrawSetting=")
        builder.append(canWithdrawSetting)
        builder.append(", maximumWithDrawLimit=")
        builder.append(maximumWithDrawLimit)
        builder.append(")")
        return builder.toString()
    }

    /**
     * Example: (true, null) writes the ints 1, 1, 0, and (null, 2500.0) writes 0, 1 and then the
     * double 2500.0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val bool = canWithdrawSetting
        if (bool == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (bool) 1 else 0)
        }

        val double = maximumWithDrawLimit
        if (double == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(double)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawRuleModel> = object : Parcelable.Creator<WithdrawRuleModel> {
            override fun createFromParcel(source: Parcel): WithdrawRuleModel {
                val canWithdrawSetting = source.readInt()
                // Reads the boolean int only after a nonzero marker, and any nonzero stored value
                // reads back as true.
                val bool = if (canWithdrawSetting == 0) null else source.readInt() != 0
                val double = source.readInt()
                // The double is read only when its marker is nonzero, so a null limit takes up
                // just the marker int.
                val max = if (double == 0) null else source.readDouble()
                return WithdrawRuleModel(bool, max)
            }

            override fun newArray(size: Int): Array<WithdrawRuleModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
