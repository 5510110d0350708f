/*
 * Carries the server's reply to a wallet creation request, parsed by Moshi and moved through
 * Android Parcels. writeToParcel and createFromParcel walk the fields in one fixed order. A field
 * added to one must be added at the same position in the other, or every later field is read from
 * the wrong bytes.
 */
package com.rallemex.rallemex.network.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import app.model6.PopUp

data class WalletCreateResponse(
    @field:Json(name = "codeLength")
    val codeLength: Int,
    @field:Json(name = "expireTime")
    val expireTime: Int,
    @field:Json(name = "message")
    val message: String?,
    @field:Json(name = "phoneNumber")
    var phoneNumber: String?,
    @field:Json(name = "walletStatus")
    val walletStatus: Int?,
    @field:Json(name = "errors")
    val errors: List<String>?,
    @field:Json(name = "popup")
    val popup: PopUp
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(codeLength)
        dest.writeInt(expireTime)
        dest.writeString(message)
        dest.writeString(phoneNumber)
        // A nullable Int is written as a presence flag followed by the value. A null status writes
        // just 0, and a status of 3 writes 1 then 3.
        if (walletStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(walletStatus)
        }
        // A null errors list is written as length -1, which createStringArrayList turns back into
        // null.
        dest.writeStringList(errors)
        // popup is non-null and written last with no flag, so it is read back directly through
        // parcelableCreator<PopUp>().
        popup.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<WalletCreateResponse> {
        override fun createFromParcel(parcel: Parcel): WalletCreateResponse {
            // walletStatus reads the flag first, and only a nonzero flag is followed by a second
            // readInt.
            return WalletCreateResponse(
                codeLength = parcel.readInt(),
                expireTime = parcel.readInt(),
                message = parcel.readString(),
                phoneNumber = parcel.readString(),
                walletStatus = if (parcel.readInt() == 0) null else parcel.readInt(),
                errors = parcel.createStringArrayList(),
                popup = parcelableCreator<PopUp>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<WalletCreateResponse?> {
            return arrayOfNulls(size)
        }
    }

}
