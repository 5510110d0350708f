/*
 * A payment status that carries a coupon error popup model, which it parcels as a nested
 * Parcelable and restores through the Creator exposed as CREATOR.
 */
package com.rallemex.rallemex.network.usecases.checkout.payment.states

import android.os.Parcel
import android.os.Parcelable
import com.seltavel.codex.models.CouponsErrorPopupModel

data class CouponError(
    val error: CouponsErrorPopupModel
) : PaymentStatusState() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(error, flags)
    }

    class Creator : Parcelable.Creator<CouponError> {
        override fun createFromParcel(parcel: Parcel): CouponError {
            // This class's loader resolves the nested model's class, and the !! throws if the
            // parcel held null.
            return CouponError(parcel.readParcelable(CouponError::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<CouponError?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponError> = Creator()
    }
}
