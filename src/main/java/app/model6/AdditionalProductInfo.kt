/*
 * Holds address, date, delivery, product and receiver fields that Moshi fills from JSON, and moves
 * them between Android components as a Parcel. A Parcel has no keys, so writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. Any change to one of
 * them has to be mirrored in the other.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class AdditionalProductInfo(
	@field:Json(name = "address")
	var address: String?,
	@field:Json(name = "dateText")
	var dateText: String?,
	@field:Json(name = "deliveryText")
	var deliveryText: String,
	@field:Json(name = "deliveryType")
	var deliveryType: Int,
	@field:Json(name = "isMultipleAddress")
	var isMultipleAddress: Boolean,
	@field:Json(name = "productImage")
	var productImage: List<String>,
	@field:Json(name = "productName")
	var productName: String,
	@field:Json(name = "receiverName")
	var receiverName: String?,
	@field:Json(name = "delivery")
	var delivery: DeliveryCheckout?
) : Parcelable {

	// Whether the receiver is the sender himself (no recommended addresses then).
	@field:Json(name = "nonSender")
	var nonSender: Boolean? = null

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(address)
		dest.writeString(dateText)
		dest.writeString(deliveryText)
		dest.writeInt(deliveryType)
		dest.writeInt(if (isMultipleAddress) 1 else 0)
		dest.writeStringList(productImage)
		dest.writeString(productName)
		dest.writeString(receiverName)
		// A 0/1 flag comes before the nested object so the reader knows whether DeliveryCheckout's
		// own fields follow.
		if (delivery == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			delivery!!.writeToParcel(dest, flags)
		}
		// nonSender is outside the constructor, so it is written last; writeValue also records
		// null. Because it is a body property, it is left out of equals, hashCode, copy and
		// toString.
		dest.writeValue(nonSender)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<AdditionalProductInfo> {
		override fun createFromParcel(parcel: Parcel): AdditionalProductInfo {
			// Reads in the same order as writeToParcel, then assigns nonSender after construction
			// through apply.
			return AdditionalProductInfo(
				parcel.readString(),
				parcel.readString(),
				parcel.readString()!!,
				parcel.readInt(),
				parcel.readInt() != 0,
				parcel.createStringArrayList()!!,
				parcel.readString()!!,
				parcel.readString(),
				parcel.readInt().takeIf { it != 0 }?.let { DeliveryCheckout.CREATOR.createFromParcel(parcel) })
				.apply { nonSender = parcel.readValue(Boolean::class.java.classLoader) as Boolean? }
		}

		override fun newArray(size: Int): Array<AdditionalProductInfo?> {
			return arrayOfNulls(size)
		}
	}

}
