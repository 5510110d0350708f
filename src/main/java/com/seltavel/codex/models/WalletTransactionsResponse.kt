/*
 * Carries a page of wallet transactions across a Parcel, together with balance, gift balance,
 * wallet id and total record count. Each WalletTransactionModel is nested through its own
 * writeToParcel and CREATOR.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class WalletTransactionsResponse(
    val items: List<WalletTransactionModel>,
    val balance: Double,
    val giftBalance: Double,
    val walletId: Int,
    val totalRecordCount: Int,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        buildList {
            // The list is prefixed by its size. With 3 items, the item CREATOR is called three
            // times, and each call consumes exactly one item's fields before the doubles that
            // follow.
            val size = parcel.readInt()
            repeat(size) {
                add(WalletTransactionModel.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        // Items are written with no type info or null markers, so they can only be read back
        // through WalletTransactionModel.CREATOR in this same sequence.
        items.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeDouble(balance)
        parcel.writeDouble(giftBalance)
        parcel.writeInt(walletId)
        parcel.writeInt(totalRecordCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletTransactionsResponse> =
            object : Parcelable.Creator<WalletTransactionsResponse> {
                override fun createFromParcel(parcel: Parcel): WalletTransactionsResponse {
                    return WalletTransactionsResponse(parcel)
                }

                override fun newArray(size: Int): Array<WalletTransactionsResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
