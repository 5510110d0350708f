/*
 * Holds the token, name, customer identifier, email and new-customer flag that Moshi reads from
 * JSON, and lets them travel in a Parcel. writeToParcel writes the fields in a fixed order, and
 * CREATOR rebuilds them through the parcel constructor, which must read them in that same order.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class TokenModel(
    @Json(name = "token") val token:String,
    @Json(name = "name") val name:String,
    @Json(name = "customerIdentifier") val customerIdentifier:String,
    @Json(name = "email") val email:String,
    @Json(name = "isNewCustomer") val isNewCustomer:Boolean
) : Parcelable {
    /**
     * Each string is forced non-null with !!, so a null string in the parcel throws here, and any
     * nonzero int reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(name)
        parcel.writeString(customerIdentifier)
        parcel.writeString(email)
        parcel.writeInt(if (isNewCustomer) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TokenModel> {
        override fun createFromParcel(parcel: Parcel): TokenModel {
            return TokenModel(parcel)
        }

        override fun newArray(size: Int): Array<TokenModel?> {
            return arrayOfNulls(size)
        }
    }

}
