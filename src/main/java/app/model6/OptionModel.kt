package app.model6

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class OptionModel(
    @Json(name= "hasAnyCargo")
    var hasAnyCargo: Boolean,
    @Json(name= "isShowAddressDropdowns")
    var isShowAddressDropdowns: Boolean,
    @Json(name= "isCargoDistrictAddress")
    var isCargoDistrictAddress: Boolean,
    @Json(name= "showStateInfo")
    var showStateInfo: Boolean,
    @Json(name= "showDeliveryOption")
    var showDeliveryOption: Boolean,
    @Json(name= "isFlex")
    var isFlex: Boolean,
    // A receiver the server marks as new: its form hides the address line and the place. Absent means false.
    @Json(name= "isNewReceiver")
    var isNewReceiver: Boolean = false,
) : Parcelable {
    /**
     * Reads seven ints in the exact order writeToParcel writes them, and any non-zero value counts
     * as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    /**
     * Each flag is written as 1 or 0, so any added or reordered field must match the Parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (hasAnyCargo) 1 else 0)
        parcel.writeInt(if (isShowAddressDropdowns) 1 else 0)
        parcel.writeInt(if (isCargoDistrictAddress) 1 else 0)
        parcel.writeInt(if (showStateInfo) 1 else 0)
        parcel.writeInt(if (showDeliveryOption) 1 else 0)
        parcel.writeInt(if (isFlex) 1 else 0)
        parcel.writeInt(if (isNewReceiver) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion only because it is named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<OptionModel> {
        override fun createFromParcel(parcel: Parcel): OptionModel {
            return OptionModel(parcel)
        }

        override fun newArray(size: Int): Array<OptionModel?> {
            return arrayOfNulls(size)
        }
    }
}
