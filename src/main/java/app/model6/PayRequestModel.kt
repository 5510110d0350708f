/*
 * Holds the fields of a payment request, which Moshi maps to and from JSON by the keys in the
 * @field:Json annotations, and which can also travel through an Android Parcel. writeToParcel and
 * PayRequestModelCreator.createFromParcel share one positional format: each field is written and
 * then read back in the same order, with no keys. A change to one side must be mirrored on the
 * other. Otherwise every later read lands on the wrong bytes.
 */
package app.model6

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PayRequestModel(
    @field:Json(name = "paymentMethod")
    var paymentMethod: String? = null,

    @field:Json(name = "card")
    var card: CreditCardRequest? = null,

    @field:Json(name = "transfer")
    var transfer: TransferRequestModel? = null,

    @field:Json(name = "external")
    var external: ExternalPaymentRequestModel? = null,

    @field:Json(name = "fraudValue")
    var fraudValue: String? = null,

    @field:Json(name = "isPermittedPersonalData")
    var isPermittedPersonalData: Boolean? = null,

    @field:Json(name = "isForce3d")
    var isForce3d: Boolean? = null,

    @field:Json(name = "subPaymentId")
    var subPaymentId: Int? = null,

    @field:Json(name = "orderCreationTime")
    var orderCreationTime: String? = null,

    @field:Json(name = "popupType")
    var popupType: Int? = null,

    @field:Json(name = "useLoyalty")
    val useLoyalty: Boolean = false
) : Parcelable {
    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    override fun describeContents(): Int = 0

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // String fields get no presence flag, because Parcel.writeString and readString already
        // carry null themselves.
        dest.writeString(this.paymentMethod)
        // Nested models are written inline after the flag by their own writeToParcel. A null card
        // takes up a single int, 0.
        this.card?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        this.transfer?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        this.external?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        dest.writeString(this.fraudValue)
        // A present Boolean takes two ints, the flag and then the value. For example, false is
        // written as 1, 0, true as 1, 1, and null as just 0.
        this.isPermittedPersonalData?.let { dest.writeInt(1); dest.writeInt(if (it) 1 else 0) } ?: dest.writeInt(0)
        this.isForce3d?.let { dest.writeInt(1); dest.writeInt(if (it) 1 else 0) } ?: dest.writeInt(0)
        this.subPaymentId?.let { dest.writeInt(1); dest.writeInt(it) } ?: dest.writeInt(0)
        dest.writeString(this.orderCreationTime)
        this.popupType?.let { dest.writeInt(1); dest.writeInt(it) } ?: dest.writeInt(0)
        // useLoyalty is non-nullable, so it is a single 0/1 int with no presence flag.
        dest.writeInt(if (this.useLoyalty) 1 else 0)
    }

    object PayRequestModelCreator : Parcelable.Creator<PayRequestModel> {
        /**
         * Reads must follow the exact write order. The flag int is read first, and a 0 yields null
         * without consuming a value. card is read through CreditCardRequest.CREATOR, while
         * transfer and external go through parcelableCreator.
         */
        override fun createFromParcel(parcel: Parcel): PayRequestModel = PayRequestModel(
            paymentMethod = parcel.readString(),
            card = if (parcel.readInt() == 0) null else CreditCardRequest.CREATOR.createFromParcel(parcel),
            transfer = if (parcel.readInt() == 0) null else parcelableCreator<TransferRequestModel>().createFromParcel(parcel),
            external = if (parcel.readInt() == 0) null else parcelableCreator<ExternalPaymentRequestModel>().createFromParcel(parcel),
            fraudValue = parcel.readString(),
            isPermittedPersonalData = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            isForce3d = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            subPaymentId = if (parcel.readInt() == 0) null else parcel.readInt(),
            orderCreationTime = parcel.readString(),
            popupType = if (parcel.readInt() == 0) null else parcel.readInt(),
            useLoyalty = parcel.readInt() != 0
        )

        /**
         * Returns an array filled with nulls, as Parcelable.Creator expects for typed-array
         * unparceling.
         */
        override fun newArray(size: Int): Array<PayRequestModel?> = Array(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayRequestModel> = PayRequestModelCreator
    }

}
