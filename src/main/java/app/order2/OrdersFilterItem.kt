package app.order2

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * Int and Boolean are parcelled with a presence flag; name relies on writeString/readString for
 * null.
 */
data class OrdersFilterItem(
    @field:Json(name = "value")
    val value: Int?,
    @field:Json(name = "name")
    val name: String?,
    @field:Json(name = "selected")
    val selected: Boolean?
) : Parcelable {
    /** The filter sheet's mark of the row picked there; the server's default pick, [selected], stays as it came. */
    @Transient
    var selectedValue: Boolean? = selected

    // Nullable values are written as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    ) {
    }

    /**
     * Must mirror the Parcel constructor: value=5 writes 1,5, and null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
        parcel.writeString(name)
        // The flag keeps false distinct from null: false writes 1,0, and null writes 0.
        if (selected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (selected == true) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrdersFilterItem> {
        override fun createFromParcel(parcel: Parcel): OrdersFilterItem {
            return OrdersFilterItem(parcel)
        }

        override fun newArray(size: Int): Array<OrdersFilterItem?> {
            return arrayOfNulls(size)
        }
    }

}
