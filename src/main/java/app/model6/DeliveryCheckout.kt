/*
 * A label-value pair that Moshi reads from JSON and that can also pass through an Android Parcel.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class DeliveryCheckout(
    @Json(name = "label")
    val label: String,
    @Json(name = "value")
    val value: String
) : Parcelable {
    /**
     * Reads label and then value, the same order writeToParcel writes them; a null string at
     * either read throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR rebuilds instances through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<DeliveryCheckout> {
        override fun createFromParcel(parcel: Parcel): DeliveryCheckout {
            return DeliveryCheckout(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryCheckout?> {
            return arrayOfNulls(size)
        }
    }
}
