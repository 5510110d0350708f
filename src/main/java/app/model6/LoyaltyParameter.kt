/*
 * Label-and-value pair read from JSON by Moshi that can also travel in an Android Parcel, so
 * writeToParcel and the Parcel constructor must stay in step.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class LoyaltyParameter(
    @field:Json(name = "label")
    val label: String,

    @field:Json(name = "value")
    val value: String,


    ) : Parcelable {
    /** The label under the name the loyalty screens read it by. */
    val title: String get() = label

    /**
     * Reads label, then value, in the order writeToParcel writes them; a null string in the parcel
     * throws at the !! assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<LoyaltyParameter> {
        override fun createFromParcel(parcel: Parcel): LoyaltyParameter {
            return LoyaltyParameter(parcel)
        }


        override fun newArray(size: Int): Array<LoyaltyParameter?> {
            return arrayOfNulls(size)
        }
    }

}
