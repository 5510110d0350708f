/*
 * Holds one wallet transaction and flattens it to a Parcel field by field. The secondary
 * constructor reads the fields back in exactly the order writeToParcel writes them, so both must
 * change together.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class WalletTransactionModel(val amount: Double,
val isPositive: Boolean,
val type: Int,
val orderId: Int?,
val transactionDate: String,
val subTexts: List<String>,
val title: String,
val earnedGiftAmount: Double,
val spentGiftAmount: Double,
val mobileOrderDetailLink: String?
) : Parcelable {

    /**
     * The nullable orderId is preceded by a 1/0 presence flag. The non-null strings and list are
     * asserted with !!, so reading a parcel whose layout does not match can throw a
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.readInt(),
        if(parcel.readInt() != 0) parcel.readInt()else null,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        parcel.writeInt(if(isPositive) 1 else 0)
        parcel.writeInt(type)
        // For orderId = 42 this writes 1 and then 42. For null it writes only 0, and the reader
        // then skips the second readInt.
        parcel.writeInt(if(orderId!=null) 1 else 0)
        orderId?.let { parcel.writeInt(it) }
        parcel.writeString(transactionDate)
        parcel.writeStringList(subTexts)
        parcel.writeString(title)
        parcel.writeDouble(earnedGiftAmount)
        parcel.writeDouble(spentGiftAmount)
        parcel.writeString(mobileOrderDetailLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletTransactionModel> =
            object : Parcelable.Creator<WalletTransactionModel> {
                override fun createFromParcel(parcel: Parcel): WalletTransactionModel {
                    return WalletTransactionModel(parcel)
                }

                override fun newArray(size: Int): Array<WalletTransactionModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
