/*
 * Pairs one customization detail with its list of property entries and parcels both by handing off
 * to their own writers and creators. The nested detail is written inline with no length prefix, so
 * reading relies on each nested creator consuming exactly what its writer produced.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ProductDetailCustomizationModel(
        @Json(name = "detail") var detail: ProductDetailCustomizationDetailModel? = null,
        @Json(name = "properties") var properties: List<ProductDetailCustomizationPropertyModel>?)
    : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(detail==null)dest.writeInt(0)
        else{ dest.writeInt(1)
            detail?.writeToParcel(dest, flags) }
        val list = properties
        // An empty list writes flag 1 and count 0 and reads back as an empty list, while null
        // writes only the 0 flag and reads back as null.
        if(list==null)dest.writeInt(0)
        else{ dest.writeInt(1)
            // element count followed by each element's own parcel data
            dest.writeInt(list.size)
            for (item in list) item.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ProductDetailCustomizationModel(detail=$detail, properties=$properties)"
    }

    companion object CREATOR : Parcelable.Creator<ProductDetailCustomizationModel> {
        override fun createFromParcel(parcel: Parcel): ProductDetailCustomizationModel {
            val detail = if (parcel.readInt()==0) null else ProductDetailCustomizationDetailModel.createFromParcel(parcel)
            var list: ArrayList<ProductDetailCustomizationPropertyModel>? = null
            if (parcel.readInt()!=0) {
                val count = parcel.readInt()
                list = ArrayList(count)
                for (i in 0 until count) list.add(ProductDetailCustomizationPropertyModel.createFromParcel(parcel))
            }
            return ProductDetailCustomizationModel(detail, list)
        }

        override fun newArray(size: Int): Array<ProductDetailCustomizationModel?> {
            return arrayOfNulls(size)
        }
    }
}
