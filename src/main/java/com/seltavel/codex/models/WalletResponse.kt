/*
 * Holds wallet data (balance, pay amounts, rule objects and display texts) and passes it across
 * Android component boundaries as a Parcelable. writeToParcel flattens the fields in declaration
 * order, and CREATOR.createFromParcel reads them back in exactly that order, so the two methods
 * must change together. Each nullable number and nested model is preceded by an int flag: 1 when
 * present, 0 when null. Strings rely on Parcel's own null handling. Nested models serialize into
 * the same parcel, so each creator must consume exactly what its writeToParcel produced.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class WalletResponse(
    val id: String?,
    val customerId: String?,
    val balance: Double?,
    val description: String?,
    val earningText: String?,
    val phoneNumber: String?,
    val payAmounts: List<Double>,
    val balanceRule: WalletBalanceRuleModel?,
    val payRule: WalletPayRuleModel?,
    val refundRule: WalletRefundRuleModel?,
    val withdrawRule: WalletWithdrawRuleModel?,
    val walletExtra: WalletExtraModel?,
    val addBalanceLeftCharLimit: Int?,
    val addBalanceRightCharLimit: Int?,
    val infoButtonDetail: InfoButtonDetail?,
    val warningMessage: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(customerId)
        // Presence flag: for balance = 12.5 the parcel gets 1 and then 12.5. For null it gets only
        // 0, and createFromParcel then skips the double read.
        parcel.writeInt(balance?.let { 1 } ?: 0)
        balance?.apply {parcel.writeDouble(this) }
        parcel.writeString(description)
        parcel.writeString(earningText)
        parcel.writeString(phoneNumber)
        // The length prefix tells the reader how many doubles follow. An empty list writes just 0
        // and reads back as an empty list.
        parcel.writeInt(payAmounts.size)
        payAmounts.forEach {
            parcel.writeDouble(it)
        }
        parcel.writeInt(balanceRule?.let { 1 } ?: 0)
        // The nested model writes its own fields right here with no length marker. A mismatch
        // inside its own write/read pair therefore shifts every field read after it.
        balanceRule?.apply {writeToParcel(parcel, flags) }
        parcel.writeInt(payRule?.let { 1 } ?: 0)
        payRule?.apply {writeToParcel(parcel, flags) }
        parcel.writeInt(refundRule?.let { 1 } ?: 0)
        refundRule?.apply {writeToParcel(parcel, flags) }
        parcel.writeInt(withdrawRule?.let { 1 } ?: 0)
        withdrawRule?.apply {writeToParcel(parcel, flags) }
        parcel.writeInt(walletExtra?.let { 1 } ?: 0)
        walletExtra?.apply {writeToParcel(parcel, flags) }
        parcel.writeInt(addBalanceLeftCharLimit?.let { 1 } ?: 0)
        // Inside apply, the smart-cast property itself is written, which is the same value as
        // this.
        addBalanceLeftCharLimit?.apply {parcel.writeInt(addBalanceLeftCharLimit)}
        parcel.writeInt(addBalanceRightCharLimit?.let { 1 } ?: 0)
        addBalanceRightCharLimit?.apply {parcel.writeInt(addBalanceRightCharLimit)}
        parcel.writeInt(infoButtonDetail?.let { 1 } ?: 0)
        infoButtonDetail?.apply {writeToParcel(parcel, flags) }
        parcel.writeString(warningMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR supplies the static CREATOR field that Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<WalletResponse> {
        override fun createFromParcel(parcel: Parcel): WalletResponse {
            val id: String?
            val customerId: String?
            val balance: Double?
            val description: String?
            val earningText: String?
            val phoneNumber: String?
            val payAmounts: List<Double>
            val balanceRule: WalletBalanceRuleModel?
            val payRule: WalletPayRuleModel?
            val refundRule: WalletRefundRuleModel?
            val withdrawRule: WalletWithdrawRuleModel?
            val walletExtra: WalletExtraModel?
            val addBalanceLeftCharLimit: Int?
            val addBalanceRightCharLimit: Int?
            val infoButtonDetail: InfoButtonDetail?
            val warningMessage: String?

            parcel.apply {
                id = readString()
                customerId = readString()
                balance = if (readInt() == 0) null else readDouble()
                description = readString()
                earningText = readString()
                phoneNumber = readString()
                val size = readInt()
                // Reads exactly size doubles. A zero or negative size gives an empty range and so
                // an empty list.
                payAmounts = (0 until size).map { readDouble() }
                balanceRule = if (readInt() == 0) null else WalletBalanceRuleModel.CREATOR.createFromParcel(this)
                payRule = if (readInt() == 0) null else WalletPayRuleModel.CREATOR.createFromParcel(this)
                refundRule = if (readInt() == 0) null else WalletRefundRuleModel.CREATOR.createFromParcel(this)
                withdrawRule = if (readInt() == 0) null else WalletWithdrawRuleModel.CREATOR.createFromParcel(this)
                walletExtra = if (readInt() == 0) null else WalletExtraModel.CREATOR.createFromParcel(this)
                addBalanceLeftCharLimit = if (readInt() == 0) null else readInt()
                addBalanceRightCharLimit = if (readInt() == 0) null else readInt()
                infoButtonDetail = if (readInt() == 0) null else InfoButtonDetail.CREATOR.createFromParcel(this)
                warningMessage = readString()
            }
            return WalletResponse(
                id, customerId, balance, description, earningText, phoneNumber,
                payAmounts, balanceRule, payRule, refundRule, withdrawRule, walletExtra,
                addBalanceLeftCharLimit, addBalanceRightCharLimit, infoButtonDetail, warningMessage
            )
        }

        override fun newArray(size: Int): Array<WalletResponse?> {
            return arrayOfNulls(size)
        }
    }
}
