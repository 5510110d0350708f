/*
 * Request sent for an external payment, with optional encrypted order and customer ids and a
 * payment channel number; it parcels through a marker for the nullable Int. writeToParcel and
 * createFromParcel must agree on order: order id, channel marker with optional value, then
 * customer id.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class ExternalPaymentRequestModel(
	@Json(name = "encryptedOrderId") val encryptedOrderId: String? = null,
	@Json(name = "paymentChannel") val paymentChannel: Int? = null,
	@Json(name = "encryptedCustomerId") val encryptedCustomerId: String? = null
) : Parcelable {
	val encryptedCustomerIdValue: String?
		get() = encryptedCustomerId

	val encryptedOrderIdValue: String?
		get() = encryptedOrderId

	val paymentChannelValue: Int?
		get() = paymentChannel

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(encryptedOrderId)
		// A nullable Int needs a presence marker: null writes only 0, while for example channel 3
		// writes 1 then 3.
		if (paymentChannel == null)
			dest.writeInt(0)
		else {
			dest.writeInt(1)
			dest.writeInt(paymentChannel)
		}
		dest.writeString(encryptedCustomerId)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ExternalPaymentRequestModel> =
			object : Parcelable.Creator<ExternalPaymentRequestModel> {
				override fun createFromParcel(parcel: Parcel): ExternalPaymentRequestModel {
					// Reads the marker; 0 means null and the channel int is skipped, otherwise the
					// next int is the channel, keeping the customer id string aligned.
					return ExternalPaymentRequestModel(
						parcel.readString(),
						if (parcel.readInt() == 0)
							null
						else
							parcel.readInt(),
						parcel.readString()
					)
				}

				override fun newArray(size: Int): Array<ExternalPaymentRequestModel?> {
					return arrayOfNulls<ExternalPaymentRequestModel>(
						size
					)
				}
			}
	}
}
