/*
 * Product summary read from JSON by Moshi and passed between Android components as a Parcelable.
 * writeToParcel and the nested ProductCreator must handle the five fields in the same order, and
 * both put a presence flag before the nullable id.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Product2 (
    @field:Json(name = "code")
    val code: String?,
    @field:Json(name = "id")
    val id: Int?,
    @field:Json(name = "imagePath")
    val imagePath: String?,
    @field:Json(name = "link")
    val link: String?,
    @field:Json(name = "name")
    val name: String?) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Writes code, id, imagePath, link and name in that order; createFromParcel reads them
         * back in the same sequence, so reordering either side shifts every later value.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(code)
                // Parcel has no nullable int, so a flag goes first: a null id writes just 0, while
                // an id of 42 writes 1 and then 42.
                if (id == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        dest.writeInt(id)
                }

                dest.writeString(imagePath)
                dest.writeString(link)
                dest.writeString(name)
        }

// String form is labelled "Product" rather than the class name.
override fun toString(): String = buildString {
        append("Product(code=")
        append(code)
        append(", id=")
        append(id)
        append(", imagePath=")
        append(imagePath)
        append(", link=")
        append(link)
        append(", name=")
        append(name)
        append(")")
}

class ProductCreator : Parcelable.Creator<Product2> {
        /**
         * A flag of 0 means no id int follows, so the next read is already imagePath.
         */
        override fun createFromParcel(parcel: Parcel): Product2 = Product2(
                parcel.readString(),
                parcel.readInt().let { flag ->
                        if (flag == 0) null else parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )
        override fun newArray(size: Int): Array<Product2?> = arrayOfNulls(size)
}

companion object {
        @JvmField val CREATOR: Parcelable.Creator<Product2> = ProductCreator()
}
}
