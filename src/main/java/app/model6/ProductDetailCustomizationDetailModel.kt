/*
 * Holds the id, name and kind of a customization detail parsed from JSON and flattens them into an
 * Android Parcel. Each nullable Int is written as a presence flag followed by its value, and the
 * CREATOR reads the fields back in the same order, so writeToParcel and createFromParcel must
 * change together.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ProductDetailCustomizationDetailModel(
        @Json(name = "id") var detailId: Int? = null,
        @Json(name = "name") var detailName: String? = null,
        @Json(name = "kind") var kind: Int? = null)
    : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: detailId = 5 writes 1 then 5, while null writes only 0, so the reader takes a
        // second int only when the flag is nonzero.
        if(detailId==null)dest.writeInt(0)
        else{ dest.writeInt(1)
            dest.writeInt(detailId!!) }
        dest.writeString(detailName)
        if(kind==null)dest.writeInt(0)
        else{ dest.writeInt(1)
            dest.writeInt(kind!!) }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ProductDetailCustomizationDetailModel(id=$detailId, name=$detailName, kind=$kind)"
    }

    companion object CREATOR : Parcelable.Creator<ProductDetailCustomizationDetailModel> {
        override fun createFromParcel(parcel: Parcel): ProductDetailCustomizationDetailModel {
            return ProductDetailCustomizationDetailModel(
                    if (parcel.readInt()==0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt()==0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<ProductDetailCustomizationDetailModel?> {
            return arrayOfNulls(size)
        }
    }
}
