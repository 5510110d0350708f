/*
 * Wraps an optional withdrawal amount in a Parcelable, encoding the null case with a leading int
 * flag.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class WalletWithDrawRequest(val amount: Double?) : Parcelable {
    /**
     * The flag is read first. A 0 yields a null amount and nothing more is consumed; any other
     * value means a double follows.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt()!=0) parcel.readDouble() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An amount of 25.5 writes 1 and then 25.5, while null writes only 0.
        if(amount==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletWithDrawRequest> =
            object : Parcelable.Creator<WalletWithDrawRequest> {
                override fun createFromParcel(parcel: Parcel): WalletWithDrawRequest {
                    return WalletWithDrawRequest(parcel)
                }

                override fun newArray(size: Int): Array<WalletWithDrawRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
