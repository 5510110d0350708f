/*
 * Parcelable checkout line for a segment product: ids, position, name, price and quantity.
 * writeToParcel and CheckoutModelCreator.createFromParcel must handle the nine fields in the same
 * order and with the same types, because a Parcel stores values without names. The companion
 * CREATOR delegates to a CheckoutModelCreator instance, which gives Android the static CREATOR
 * field it looks up when unparceling.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable

data class SegmentAdditionalCheckoutModel(

    val productId: String,
    val vendorId: String,
    val vendorType: String,
    val regionId: String?,
    val position: Int,
    val relatedProductId: String,
    val name: String,
    val price: Double,
    val quantity: Int


) : Parcelable {

    class CheckoutModelCreator : Parcelable.Creator<SegmentAdditionalCheckoutModel> {
        override fun createFromParcel(source: Parcel): SegmentAdditionalCheckoutModel {
            // Reads follow writeToParcel's order exactly: four strings, an int, two strings, a
            // double, an int; reordering either side shifts every later value.
            return SegmentAdditionalCheckoutModel(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readDouble(),
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<SegmentAdditionalCheckoutModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "SegmentAdditionalCheckoutModel(productId=${productId}, vendorId=${vendorId}, vendorType=${vendorType}, regionId=${regionId}, position=${position}, relatedProductId=${relatedProductId}, name=${name}, price=${price}, quantity=${quantity})"
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
        dest.writeString(vendorId)
        dest.writeString(vendorType)
        // regionId is the only nullable field; writeString takes null and readString gives it back
        // as null.
        dest.writeString(regionId)
        dest.writeInt(position)
        dest.writeString(relatedProductId)
        dest.writeString(name)
        dest.writeDouble(price)
        dest.writeInt(quantity)


    }

    companion object CREATOR : Parcelable.Creator<SegmentAdditionalCheckoutModel> by CheckoutModelCreator()


}
