/*
 * Holds a product's image path, link, id, name, price and legal-permission flag, all nullable, for
 * Moshi JSON mapping and Android Parcel transfer. writeToParcel writes an Int presence flag before
 * each nullable non-String value, and createFromParcel reads that same sequence back, so both must
 * list the fields in identical order. Strings need no flag because writeString records null
 * itself.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.squareup.moshi.Json

data class CouponsProductModel(
    @field:Json(name = "imagePath")
    val imagePath: String?,

    @field:Json(name = "link")
    var link: String?,

    @field:Json(name = "productId")
    val productId: Int?,

    @field:Json(name = "productName")
    val productName: String?,

    @field:Json(name = "productPrice")
    val productPrice: PriceViewModel?,

    @field:Json(name = "isRequiredLegalPermission")
    val isRequiredLegalPermission: Boolean?
) : Parcelable {
    // Accessors under the names the coupon views read.
    val linkValue: String? get() = link
    val productNameValue: String? get() = productName
    val imagePathValue: String? get() = imagePath
    val productPriceValue: PriceViewModel? get() = productPrice

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imagePath)
        dest.writeString(link)
        // Nullable values are written as a presence flag followed by the value
        if (productId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productId)
        }
        dest.writeString(productName)
        if (productPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            productPrice.writeToParcel(dest, flags)
        }
        if (isRequiredLegalPermission == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean becomes two Ints: null is [0], true is [1, 1] and false is [1, 0].
            dest.writeInt(if (isRequiredLegalPermission) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponsProductModel> {
        override fun createFromParcel(parcel: Parcel): CouponsProductModel {
            // takeIf turns a 0 flag into null, so the value read is skipped and the next field
            // stays aligned. A flag of 1 lets let read the value, e.g. [1, 42] gives productId 42.
            return CouponsProductModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { PriceViewModel.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<CouponsProductModel?> {
            return arrayOfNulls(size)
        }
    }
}
