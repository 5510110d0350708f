/*
 * Carries a product's optional price and tax together with its product, region, vendor and
 * vendor-type strings, read from JSON by Moshi names and passed between Android components as a
 * Parcelable. writeToParcel and ParcelCreator.createFromParcel share one fixed layout: two flagged
 * nullable doubles, then four strings. A change to either side needs the same change on the other.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * price and tax default to null, and the four identifier strings are required and non-null.
 */
data class ProductDetail2(
    @field:Json(name = "price")
    val price: Double? = null,
    
    @field:Json(name = "tax")
    val tax: Double? = null,
    
    @field:Json(name = "productId")
    val productId: String,
    
    @field:Json(name = "regionId")
    val regionId: String,
    
    @field:Json(name = "vendorId")
    val vendorId: String,
    
    @field:Json(name = "vendorType")
    val vendorType: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetail2> = ParcelCreator()
    }

    override fun toString(): String = "ShoppingCartExtraProductSegmentModel(price=${this.price}, tax=${this.tax}, productId=${this.productId}, regionId=${this.regionId}, vendorId=${this.vendorId}, vendorType=${this.vendorType})"

    /**
     * Returns 0 because only numbers and strings are written, with no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the nullable value follows
        if (price == null) dest.writeInt(0) else {
            // For example, a price of 9.5 writes 1 and then 9.5, while a null price writes only 0.
            dest.writeInt(1)
            dest.writeDouble(price)
        }
        if (tax == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(tax)
        }
        // The strings go in the order productId, regionId, vendorId, vendorType, which
        // createFromParcel reads back in the same order.
        dest.writeString(productId)
        dest.writeString(regionId)
        dest.writeString(vendorId)
        dest.writeString(vendorType)
    }

    class ParcelCreator : Parcelable.Creator<ProductDetail2> {
        override fun createFromParcel(source: Parcel): ProductDetail2 {
            // Each readInt takes the flag first, and the double is read only when the flag is
            // nonzero, so the read position stays aligned. The four strings were written from
            // non-null properties, which satisfies the !! checks.
            return ProductDetail2(
                price = if (source.readInt() == 0) null else source.readDouble(),
                tax = if (source.readInt() == 0) null else source.readDouble(),
                productId = source.readString()!!,
                regionId = source.readString()!!,
                vendorId = source.readString()!!,
                vendorType = source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProductDetail2?> {
            // Returns a null-filled array of the requested size, as the Creator contract requires.
            return arrayOfNulls(size)
        }
    }
}
