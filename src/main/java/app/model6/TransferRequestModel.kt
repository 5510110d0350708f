/*
 * Carries an optional bank id as a Moshi-mapped request that can also travel in a Parcel.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class TransferRequestModel(
    @Json(name = "bankId") var bankId:Int?=null
): Parcelable {

    // A leading 0/1 flag marks whether a bank id follows.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    /**
     * The constructor mirrors this layout: a null id writes only the flag 0, while bankId 7 writes
     * 1 then 7 and reads back as 7.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the nullable var smart-cast to Int.
        val bankId = bankId
        if (bankId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bankId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransferRequestModel> {
        override fun createFromParcel(parcel: Parcel): TransferRequestModel {
            return TransferRequestModel(parcel)
        }

        override fun newArray(size: Int): Array<TransferRequestModel?> {
            return arrayOfNulls(size)
        }
    }

}
