/*
 * Models the wallet state returned by the server: balance, pay amounts, and the balance, pay,
 * refund and withdraw rules. Moshi parses it from JSON and it is passed through Android Parcels.
 * writeToParcel flattens all sixteen fields in declaration order, marking each nullable number or
 * nested model with a 0 or 1 flag, and createFromParcel reads the same sequence back. The two
 * methods share nothing but the Parcel position. Any change to one must be mirrored in the other,
 * or every later field is read misaligned.
 */
package com.rallemex.rallemex.network.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import app.model6.BalanceRuleModel
import app.model6.ExtraModel
import app.model6.InfoButtonDetail
import app.model6.PayRuleModel
import app.model6.RefundRuleModel
import app.model6.WithdrawRuleModel

data class WalletResponse(
    @field:Json(name = "id")
    val id: String?,
    @field:Json(name = "customerId")
    val customerId: String?,
    @field:Json(name = "balance")
    val balance: Double?,
    @field:Json(name = "description")
    val description: String?,
    @field:Json(name = "earningText")
    val earningText: String?,
    @field:Json(name = "phoneNumber")
    val phoneNumber: String?,
    @field:Json(name = "payAmounts")
    val payAmounts: List<Double>,
    @field:Json(name = "balanceRule")
    val balanceRule: BalanceRuleModel?,
    @field:Json(name = "payRule")
    val payRule: PayRuleModel?,
    @field:Json(name = "refundRule")
    val refundRule: RefundRuleModel?,
    @field:Json(name = "withdrawRule")
    val withdrawRule: WithdrawRuleModel?,
    @field:Json(name = "walletExtra")
    val walletExtra: ExtraModel?,
    @field:Json(name = "addBalanceLeftCharLimit")
    val addBalanceLeftCharLimit: Int?,
    @field:Json(name = "addBalanceRightCharLimit")
    val addBalanceRightCharLimit: Int?,
    @field:Json(name = "infoButtonDetail")
    val infoButtonDetail: InfoButtonDetail?,
    @field:Json(name = "warningMessage")
    val warningMessage: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(customerId)
        // A null balance writes only 0. A balance of 12.5 writes 1 then the double 12.5, and the
        // reader takes the double only after seeing the nonzero flag.
        if (balance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(balance)
        }
        dest.writeString(description)
        dest.writeString(earningText)
        dest.writeString(phoneNumber)
        // The list is written as its size followed by each value. So [10.0, 20.0] becomes 2, 10.0,
        // 20.0, and an empty list becomes just 0.
        dest.writeInt(payAmounts.size)
        payAmounts.forEach {
            dest.writeDouble(it)
        }
        // Each nested model is written in place after its flag, so its own writeToParcel must
        // write exactly what its creator reads.
        if (balanceRule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            balanceRule.writeToParcel(dest, flags)
        }
        if (payRule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            payRule.writeToParcel(dest, flags)
        }
        if (refundRule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            refundRule.writeToParcel(dest, flags)
        }
        if (withdrawRule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            withdrawRule.writeToParcel(dest, flags)
        }
        if (walletExtra == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            walletExtra.writeToParcel(dest, flags)
        }

        // Both character limits use the same flag-then-value layout as balance.
        if (addBalanceLeftCharLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(addBalanceLeftCharLimit)
        }
        if (addBalanceRightCharLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(addBalanceRightCharLimit)
        }

        if (infoButtonDetail == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            infoButtonDetail.writeToParcel(dest, flags)
        }

        // warningMessage is last and is written as a plain nullable string, with no flag.
        dest.writeString(warningMessage)
    }

    companion object CREATOR : Parcelable.Creator<WalletResponse> {
        /**
         * Named arguments are evaluated in source order, which keeps these reads in step with the
         * write sequence.
         */
        override fun createFromParcel(parcel: Parcel): WalletResponse {
            // List(n) calls readDouble n times in index order, matching the order the pay amounts
            // were written. Each rule model is rebuilt through either its CREATOR or
            // parcelableCreator, called only when the preceding flag is nonzero.
            return WalletResponse(
                id = parcel.readString(),
                customerId = parcel.readString(),
                balance = if (parcel.readInt() == 0) null else parcel.readDouble(),
                description = parcel.readString(),
                earningText = parcel.readString(),
                phoneNumber = parcel.readString(),
                payAmounts = List(parcel.readInt()) {parcel.readDouble()},
                balanceRule = if (parcel.readInt() == 0) null else BalanceRuleModel.CREATOR.createFromParcel(parcel),
                payRule = if (parcel.readInt() == 0) null else parcelableCreator<PayRuleModel>().createFromParcel(parcel),
                refundRule = if (parcel.readInt() == 0) null else parcelableCreator<RefundRuleModel>().createFromParcel(parcel),
                withdrawRule = if (parcel.readInt() == 0) null else WithdrawRuleModel.CREATOR.createFromParcel(parcel),
                walletExtra = if (parcel.readInt() == 0) null else ExtraModel.CREATOR.createFromParcel(parcel),
                addBalanceLeftCharLimit = if (parcel.readInt() == 0) null else parcel.readInt(),
                addBalanceRightCharLimit = if (parcel.readInt() == 0) null else parcel.readInt(),
                infoButtonDetail = if (parcel.readInt() == 0) null else InfoButtonDetail.CREATOR.createFromParcel(parcel),
                warningMessage = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WalletResponse?> {
            return arrayOfNulls(size)
        }
    }
}
