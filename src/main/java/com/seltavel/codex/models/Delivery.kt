/*
 * Parcels shipment tracking and wanted delivery date details. The browser flag is written as an
 * int, followed by the tracking URL and date strings, then the day and month ints.
 * createFromParcel reads them back in that same order.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Delivery(
	val openInBrowser: Boolean,
	val shipmentTrackingUrl: String,
	val wantedDeliveryDate: String,
	val wantedDeliveryDateDay: Int,
	val wantedDeliveryDateMonth: Int
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(if (openInBrowser) 1 else 0)
		dest.writeString(shipmentTrackingUrl)
		dest.writeString(wantedDeliveryDate)
		dest.writeInt(wantedDeliveryDateDay)
		dest.writeInt(wantedDeliveryDateMonth)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Delivery> = object : Parcelable.Creator<Delivery> {
			// Both strings are non-null properties, so readString()!! throws NullPointerException
			// if the parcel holds null at that position. Any nonzero flag int reads as true.
			override fun createFromParcel(parcel: Parcel) = Delivery(
				openInBrowser = parcel.readInt() != 0,
				shipmentTrackingUrl = parcel.readString()!!,
				wantedDeliveryDate = parcel.readString()!!,
				wantedDeliveryDateDay = parcel.readInt(),
				wantedDeliveryDateMonth = parcel.readInt()
			)

			override fun newArray(size: Int) = arrayOfNulls<Delivery>(size)
		}
	}
}
