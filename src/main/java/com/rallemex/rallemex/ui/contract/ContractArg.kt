/*
 * Carries order and contract parameters between screens as a Parcelable. writeToParcel and CREATOR
 * must handle the same fields in the same order. Each nullable number is written as an int flag, 0
 * for null and 1 for present, with the value following only when present.
 */
package com.rallemex.rallemex.ui.contract

import android.os.Parcel
import android.os.Parcelable
import com.rallemex.rallemex.network.usecases.checkout.ContractType

data class ContractArg(
    val orderToken: String?,
    val orderProductToken: String? = null,
    val creditAmount: Double? = null,
    val installmentCount: Int? = null,
    val type: ContractType
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(orderToken)
            writeString(orderProductToken)

            // For example, a creditAmount of 1500.0 writes 1 and then 1500.0, while null writes
            // only 0.
            if (creditAmount == null) writeInt(0)
            else {
                writeInt(1)
                writeDouble(creditAmount)
            }

            if (installmentCount == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(installmentCount)
            }

            // type is required, so reading it back uses !! and fails if no parcelable was stored.
            writeParcelable(type, flags)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractArg> = object : Parcelable.Creator<ContractArg> {
            // Each read mirrors a write above, so the two flag checks consume a value only when
            // the flag is non-zero.
            override fun createFromParcel(source: Parcel): ContractArg =
                ContractArg(
                    orderToken = source.readString(),
                    orderProductToken = source.readString(),
                    creditAmount = if (source.readInt() == 0) null else source.readDouble(),
                    installmentCount = if (source.readInt() == 0) null else source.readInt(),
                    type = source.readParcelable(ContractType::class.java.classLoader)!!
                )

            override fun newArray(size: Int): Array<ContractArg?> = arrayOfNulls(size)
        }
    }
    override fun describeContents() = 0
    override fun toString() = "ContractArg(orderToken=$orderToken, orderProductToken=$orderProductToken, creditAmount=$creditAmount, installmentCount=$installmentCount, type=$type)"
}
