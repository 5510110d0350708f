/*
 * Carries an order plus two display flags through Android parcels. writeToParcel writes the order
 * first, then each flag as an int of 1 or 0. createFromParcel has to read them back in that same
 * order.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CustomersOrdersModel(
	val order: Order,
	val showRateUsPopup: Boolean,
	val smsVerificationRequired: Boolean
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		order.writeToParcel(dest, flags)
		dest.writeInt(if (showRateUsPopup) 1 else 0)
		dest.writeInt(if (smsVerificationRequired) 1 else 0)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CustomersOrdersModel> = object : Parcelable.Creator<CustomersOrdersModel> {
			// The order is read through Order's own creator first, because the two flag ints come
			// after its bytes in the parcel. Any nonzero int is read as true.
			override fun createFromParcel(parcel: Parcel) = CustomersOrdersModel(
				order = Order.CREATOR.createFromParcel(parcel),
				showRateUsPopup = parcel.readInt() != 0,
				smsVerificationRequired = parcel.readInt() != 0
			)

			override fun newArray(size: Int) = arrayOfNulls<CustomersOrdersModel>(size)
		}
	}
}
