/*
 * Carries a session token with the customer's name, identifier, email and new-customer flag, and
 * implements Parcelable by hand. writeToParcel writes the four strings and then an int, and
 * Creator reads them back in exactly that order, so any field change must update both methods
 * together.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TokenModel(
    val token: String,
    val name: String,
    val customerIdentifier: String,
    val email: String,
    val isNewCustomer: Boolean
): Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TokenModel> = Creator()
    }

    class Creator : Parcelable.Creator<TokenModel> {
        override fun createFromParcel(parcel: Parcel): TokenModel {
            return TokenModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TokenModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(name)
        dest.writeString(customerIdentifier)
        dest.writeString(email)
        // The Boolean goes out as 1 or 0, and createFromParcel reads any nonzero int back as true.
        dest.writeInt(if (isNewCustomer) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
