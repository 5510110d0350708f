/*
 * Carries an order token, saved card id, payment type id and an optional signup object as a
 * payment result that travels through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, with an int marker placed
 * before the nullable signup.
 */
package com.rallemex.rallemex.network.usecases.checkout.payment.states

import android.os.Parcel
import android.os.Parcelable
import app.model6.RegisterCardSignup
import kotlinx.parcelize.parcelableCreator
import app.payment.result.PaymentResult

data class RegisterCard(
    val orderToken: String,
    val savedCardId: Int,
    val paymentTypeId: Int,
    val registerCardSignUp: RegisterCardSignup?
) : PaymentResult(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(orderToken)
            writeInt(savedCardId)
            writeInt(paymentTypeId)
            // Null olabilen alan için var/yok işareti
            if (registerCardSignUp == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The signup's fields are written inline right after marker 1, so the reader must
                // rebuild it with the RegisterCardSignup creator at this exact position.
                registerCardSignUp.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RegisterCard> {
        override fun createFromParcel(parcel: Parcel): RegisterCard {
            // A null string here throws, since orderToken is non-null.
            val orderToken = parcel.readString()!!
            val savedCardId = parcel.readInt()
            val paymentTypeId = parcel.readInt()
            // Marker 0 gives null, and any other value reads the signup inline.
            val registerCardSignUp =
                if (parcel.readInt() == 0) null else parcelableCreator<RegisterCardSignup>().createFromParcel(parcel)
            return RegisterCard(
                orderToken = orderToken,
                savedCardId = savedCardId,
                paymentTypeId = paymentTypeId,
                registerCardSignUp = registerCardSignUp
            )
        }

        override fun newArray(size: Int): Array<RegisterCard?> {
            return arrayOfNulls(size)
        }
    }
}
