/*
 * Blocked is a stateless payment status with one shared instance, and its parcel form is a single
 * int.
 */
package com.rallemex.rallemex.network.usecases.checkout.payment.states

import android.os.Parcel
import android.os.Parcelable

object Blocked : PaymentStatusState() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<Blocked> {
        override fun createFromParcel(parcel: Parcel): Blocked {
            // Reads and ignores that int so the parcel cursor matches what writeToParcel wrote,
            // then returns the shared instance.
            parcel.readInt()
            return Blocked
        }

        override fun newArray(size: Int): Array<Blocked?> {
            return arrayOfNulls(size)
        }
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Blocked> = Creator()
}
