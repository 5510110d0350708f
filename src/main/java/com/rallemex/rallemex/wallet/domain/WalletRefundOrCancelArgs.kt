/*
 * Carries the arguments for refunding or cancelling a wallet order product across a Parcel. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them, or every
 * later field is misread. Nullable orderNumber and totalPrice are stored as a 1/0 presence flag,
 * followed by the value only when present.
 */
package com.rallemex.rallemex.wallet.domain

import android.os.Parcel
import android.os.Parcelable
import com.seltavel.codex.models.order.Notification
import com.seltavel.codex.models.order.WalletTrackingData

data class WalletRefundOrCancelArgs(
    val orderProductToken: String,
    val orderToken: String,
    val customerToken: String,
    var reasonInt: Int,
    val orderNumber: Int?,
    val totalPrice: Double?,
    val currencyCode: String?,
    val walletTrackingData: WalletTrackingData,
    val isCancel: Boolean,
    val cancelActionType: Int,
    val notification: Notification?
) : Parcelable {

    /**
     * The three tokens and walletTrackingData are read with !!, so a parcel lacking any of them
     * throws NullPointerException, while currencyCode and notification may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
        parcel.readString(),
        parcel.readParcelable(WalletRefundOrCancelArgs::class.java.classLoader)!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readParcelable(WalletRefundOrCancelArgs::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderProductToken)
        parcel.writeString(orderToken)
        parcel.writeString(customerToken)
        parcel.writeInt(reasonInt)

        // Example: orderNumber 42 writes ints 1 then 42; null writes only 0, and the reader then
        // skips reading a value.
        if (orderNumber == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(orderNumber)
        }

        if (totalPrice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(totalPrice)
        }
        parcel.writeString(currencyCode)
        parcel.writeParcelable(walletTrackingData, flags)
        // The boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isCancel) 1 else 0)
        parcel.writeInt(cancelActionType)
        parcel.writeParcelable(notification, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The named companion object CREATOR is the static field the Parcelable machinery looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<WalletRefundOrCancelArgs> {
        override fun createFromParcel(parcel: Parcel): WalletRefundOrCancelArgs {
            return WalletRefundOrCancelArgs(parcel)
        }

        override fun newArray(size: Int): Array<WalletRefundOrCancelArgs?> {
            return arrayOfNulls(size)
        }
    }
}
