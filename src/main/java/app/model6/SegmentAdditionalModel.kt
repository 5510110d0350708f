/*
 * Parcelable reference to a segment product: ids, vendor type, optional region and position. It
 * carries the checkout model's first six fields without name, price and quantity, and
 * writeToParcel and createFromParcel must keep those six in matching order.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable

data class SegmentAdditionalModel(

    val productId: String,
    val vendorId: String,
    val vendorType: String,
    val regionId: String?,
    val position: Int,
    val relatedProductId: String

) : Parcelable {

    class SegmentModelCreator : Parcelable.Creator<SegmentAdditionalModel> {
        override fun createFromParcel(source: Parcel): SegmentAdditionalModel {
            // Order mirrors writeToParcel: four strings, an int, then relatedProductId; a change
            // on one side alone misreads every later field.
            return SegmentAdditionalModel(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString()
            )
        }

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<SegmentAdditionalModel?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "SegmentAdditionalModel(productId=${productId}, vendorId=${vendorId}, vendorType=${vendorType}, regionId=${regionId}, position=${position}, relatedProductId=${relatedProductId})"
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
        dest.writeString(vendorId)
        dest.writeString(vendorType)
        dest.writeString(regionId)
        dest.writeInt(position)
        dest.writeString(relatedProductId)


    }

    /**
     * Delegating the companion named CREATOR to a SegmentModelCreator gives Android the static
     * CREATOR field it needs to rebuild this class.
     */
    companion object CREATOR : Parcelable.Creator<SegmentAdditionalModel> by SegmentModelCreator()
}
