/*
 * Carries one shopping-cart product and its new delivery date, read from JSON by Moshi field names
 * and passed between Android components as a Parcelable. writeToParcel and the nested creator must
 * handle fields in the same order, because a Parcel is read back in sequence with no keys. CREATOR
 * exposes that creator to Android when it rebuilds the object.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ProductsSheetProductModel(
    @field:Json(name = "shoppingCartItemIdentifier") val shoppingCartItemIdentifier: String,
    @field:Json(name = "productName") val productName: String,
    @field:Json(name = "image") val image: String,
    @field:Json(name = "quantity") val quantity: Int?,
    @field:Json(name = "newDeliveryDateLabel") val newDeliveryDateLabel: String,
    @field:Json(name = "newDeliveryDate") val newDeliveryDate: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shoppingCartItemIdentifier)
        dest.writeString(productName)
        dest.writeString(image)
        // presence flag, then the value itself
        if (quantity == null) {
            // A zero flag alone stands for a null quantity, so the reader takes no second int.
            dest.writeInt(0)
        } else {
            // For quantity 3 this writes 1 then 3, and createFromParcel sees the nonzero flag and
            // reads 3.
            dest.writeInt(1)
            dest.writeInt(quantity)
        }
        dest.writeString(newDeliveryDateLabel)
        dest.writeString(newDeliveryDate)
    }

    class ProductsSheetProductModelCreator : Parcelable.Creator<ProductsSheetProductModel> {
        override fun createFromParcel(parcel: Parcel): ProductsSheetProductModel = ProductsSheetProductModel(
            shoppingCartItemIdentifier = parcel.readString()!!,
            productName = parcel.readString()!!,
            image = parcel.readString()!!,
            quantity = if (parcel.readInt() == 0) null else parcel.readInt(),
            newDeliveryDateLabel = parcel.readString()!!,
            newDeliveryDate = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ProductsSheetProductModel?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProductsSheetProductModel> = ProductsSheetProductModelCreator()
    }
}
