/*
 * Carries the details of a clap cart response (role, response time text, gift flag, sender and
 * receiver details, message and sending reason) and lets Android pass it between components as a
 * Parcelable. writeToParcel and the parcel constructor must handle the fields in exactly the same
 * order, because a Parcel holds no field names. Booleans travel as ints, and the nullable Int
 * travels with a presence flag.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class ClapCartResponse(

    val role: String,

    val responseTimeText: String,

    val hideCelebrityProfilePage: Boolean,

    val isGift: Boolean,

    val senderName: String,

    val receiverName: String?,

    val message: String,

    val receiverMail: String?,

    val receiverPhone: String?,

    val sendingReasonId: Int?,

    val sendingReasonText: String?
) : Parcelable {

    /**
     * Reads back in the order writeToParcel wrote. The !! reads throw if a required string came
     * back null. A booleans is true for any nonzero int. For sendingReasonId, a flag of 0 yields
     * null; otherwise the next int is the value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(role)
        parcel.writeString(responseTimeText)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (hideCelebrityProfilePage) 1 else 0)
        parcel.writeInt(if (isGift) 1 else 0)
        parcel.writeString(senderName)
        // Nullable strings are written directly, and the constructor reads them back without !!.
        parcel.writeString(receiverName)
        parcel.writeString(message)
        parcel.writeString(receiverMail)
        parcel.writeString(receiverPhone)
        // A presence flag precedes the optional value
        if (sendingReasonId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, an id of 5 writes 1 then 5, while null writes only the 0 flag.
            parcel.writeInt(sendingReasonId)
        }
        parcel.writeString(sendingReasonText)
    }

    /**
     * Returns 0 because no fields hold file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ClapCartResponse> {
        override fun createFromParcel(parcel: Parcel): ClapCartResponse {
            return ClapCartResponse(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, as the Creator contract
         * allows.
         */
        override fun newArray(size: Int): Array<ClapCartResponse?> {
            return Array(size) { null }
        }
    }

}
