/*
 * Holds a receiver's shipping address that Moshi maps from JSON keys of the same names and that
 * passes between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must handle the twelve fields in the same order with the same encoding. Strings are written
 * directly. Nullable ints and the Boolean each get a presence int first.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * The receiver's shipping address as the checkout sends and gets it back: the address form fills
 * it field by field, the receiver page reads it back.
 */
data class Address2(
    @field:Json(name = "id") var id: Int? = null,
    @field:Json(name = "addressId") var addressId: Int? = null,
    @field:Json(name = "addressLine") var addressLine: String? = null,
    @field:Json(name = "receiverName") var receiverName: String? = null,
    @field:Json(name = "contactName") var contactName: String? = null,
    @field:Json(name = "phone") var phone: String? = null,
    @field:Json(name = "placeName") var placeName: String? = null,
    @field:Json(name = "sendingPlace") var sendingPlace: Int? = null,
    @field:Json(name = "phonePermission") var phonePermission: Boolean? = null,
    @field:Json(name = "cityId") var cityId: Int? = null,
    @field:Json(name = "districtId") var districtId: Int? = null,
    @field:Json(name = "regionId") var regionId: Int? = null
) : Parcelable {

    val sendingPlaceValue: Int? get() = sendingPlace

    override fun describeContents(): Int = 0

    /** Each nullable number or flag is written after a presence int (0 null, 1 value). */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeInt(dest, id)
        writeInt(dest, addressId)
        dest.writeString(addressLine)
        dest.writeString(receiverName)
        dest.writeString(contactName)
        dest.writeString(phone)
        dest.writeString(placeName)
        writeInt(dest, sendingPlace)
        // The flag becomes an int before writing: true is [1, 1], false is [1, 0] and null is just
        // [0]. Reading maps it back with it != 0.
        writeInt(dest, phonePermission?.let { if (it) 1 else 0 })
        writeInt(dest, cityId)
        writeInt(dest, districtId)
        writeInt(dest, regionId)
    }

    private fun writeInt(dest: Parcel, value: Int?) {
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(value)
        }
    }

    companion object CREATOR : Parcelable.Creator<Address2> {
        /**
         * Reads the presence int first and reads a value only when that int is not 0. For example,
         * null reads [0] and 7 reads [1, 7].
         */
        private fun readInt(parcel: Parcel): Int? = if (parcel.readInt() == 0) null else parcel.readInt()

        /**
         * The arguments must follow writeToParcel's order exactly, because every read depends on
         * the ones before it. Swapping two fields or their encodings would misread every field
         * after them.
         */
        override fun createFromParcel(parcel: Parcel): Address2 = Address2(
            readInt(parcel),
            readInt(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            readInt(parcel),
            readInt(parcel)?.let { it != 0 },
            readInt(parcel),
            readInt(parcel),
            readInt(parcel)
        )

        override fun newArray(size: Int): Array<Address2?> = arrayOfNulls(size)
    }
}
