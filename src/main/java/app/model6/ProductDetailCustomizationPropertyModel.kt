/*
 * Describes one customizable property of a product, such as its id, current value, label,
 * character limit, required and selected flags, upload rules and placeholder, and parcels it field
 * by field. Nullable Ints and Booleans use a presence flag followed by the value, strings are
 * written directly, and the upload rules are nested through UploadValidationModel.
 * createFromParcel reads the same sequence, so any field added, removed or reordered must be
 * changed in both places.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ProductDetailCustomizationPropertyModel(
        @Json(name = "id") var propertyId: Int?,
        @Json(name = "value") var value: String? = "",
        @Json(name = "name") var name: String? = null,
        @Json(name = "characterCount") var characterCount: Int? = null,
        @Json(name = "isRequired") var required: Boolean? = null,
        @Json(name = "uploadValidation") var uploadValidation: UploadValidationModel? = null,
        @Json(name = "placeHolder") var placeHolder: String?,
        @Json(name = "isSelected") var selected: Boolean? = null)
    : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(propertyId==null)dest.writeInt(0)
        else{ dest.writeInt(1)
            dest.writeInt(propertyId!!) }
        dest.writeString(value)
        dest.writeString(name)
        if(characterCount==null)dest.writeInt(0)
        else{ dest.writeInt(1)
            dest.writeInt(characterCount!!) }
        if(required==null)dest.writeInt(0)
        else{ dest.writeInt(1)
            // After the presence flag, a Boolean is stored as an int, with true as 1 and false as
            // 0, so required = false writes 1 then 0 and reads back as false rather than null.
            dest.writeInt(if(required==true) 1 else 0) }
        if(uploadValidation==null)dest.writeInt(0)
        else{ dest.writeInt(1)
            uploadValidation?.writeToParcel(dest, flags) }
        dest.writeString(placeHolder)
        if(selected==null)dest.writeInt(0)
        else{ dest.writeInt(1)
            dest.writeInt(if(selected==true) 1 else 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ProductDetailCustomizationPropertyModel(id=$propertyId, value=$value, name=$name, characterCount=$characterCount, isRequired=$required, uploadValidation=$uploadValidation, placeHolder=$placeHolder, isSelected=$selected)"
    }

    companion object CREATOR : Parcelable.Creator<ProductDetailCustomizationPropertyModel> {
        override fun createFromParcel(parcel: Parcel): ProductDetailCustomizationPropertyModel {
            return ProductDetailCustomizationPropertyModel(
                    if (parcel.readInt()==0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt()==0) null else parcel.readInt(),
                    if (parcel.readInt()==0) null else parcel.readInt()!=0,
                    if (parcel.readInt()==0) null else UploadValidationModel.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if(parcel.readInt()!=0)parcel.readInt()!=0 else null)
        }

        override fun newArray(size: Int): Array<ProductDetailCustomizationPropertyModel?> {
            return arrayOfNulls(size)
        }
    }
}
