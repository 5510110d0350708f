/*
 * Moves one favorited product between Android components by flattening its six nullable fields
 * into a Parcel and rebuilding it from one, with CREATOR as the hook the framework calls to read
 * instances back.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable

data class FavoriteModel(
    val productId:            Int?,
    val productCode:          String?,
    val productName:          String?,
    val productCategory:      String?,
    val productTotalPrice:    Double?,
    val productCurrencyCode:  String?
): Parcelable {

    // Nullable numbers are preceded by a 0/1 flag telling whether a value follows
    constructor(p: Parcel) : this(
        productId            = if (p.readInt() == 0) null else p.readInt(),
        productCode          = p.readString(),
        productName          = p.readString(),
        productCategory      = p.readString(),
        productTotalPrice    = if (p.readInt() != 0) p.readDouble() else null,
        productCurrencyCode  = p.readString(),
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out in declaration order, and the Parcel constructor reads them back in exactly
     * that order, so adding, moving or removing a write without the matching read shifts every
     * later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // For example, id 7 goes out as 1 then 7, while null writes just 0, so no placeholder
            // int follows.
            if (productId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(productId)
            }
            writeString(productCode)
            writeString(productName)
            writeString(productCategory)
            if (productTotalPrice == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(productTotalPrice)
            }
            writeString(productCurrencyCode)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FavoriteModel> {
            override fun createFromParcel(source: Parcel) =
                FavoriteModel(source)
            override fun newArray(size: Int): Array<FavoriteModel?> =
                arrayOfNulls(size)
        }
    }
}
