/*
 * Holds one product line of an order, with each property mapped to a JSON key by Moshi's @Json
 * field annotations, and makes it Parcelable so it can be passed between Android components.
 * writeToParcel writes the nine properties in their declared order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Both must change together, or
 * fields would be read into the wrong slots.
 */
package app.order2

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class OrderProductDetailView(
    @field:Json(name = "id")
    var id: Int,
    @field:Json(name = "name")
    var name: String,
    @field:Json(name = "code")
    var code: String,
    @field:Json(name = "marketingCategory")
    var marketingCategory: String,
    @field:Json(name = "groupId")
    var groupId: Int,
    @field:Json(name = "image")
    var image: String,
    @field:Json(name = "quantity")
    var quantity: Int,
    @field:Json(name = "p1")
    var p1: String,
    @field:Json(name = "link")
    var link: String,
) : Parcelable {
    /**
     * Each readString result is asserted with !!, so a parcel holding null in any string slot
     * throws instead of building an instance.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(marketingCategory)
        parcel.writeInt(groupId)
        parcel.writeString(image)
        parcel.writeInt(quantity)
        parcel.writeString(p1)
        parcel.writeString(link)

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR to rebuild instances, and newArray returns
     * an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<OrderProductDetailView> {
        override fun createFromParcel(parcel: Parcel): OrderProductDetailView {
            return OrderProductDetailView(parcel)
        }

        override fun newArray(size: Int): Array<OrderProductDetailView?> {
            return arrayOfNulls(size)
        }
    }
}
