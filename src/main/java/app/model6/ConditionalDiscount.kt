/*
 * Holds a discount campaign read from JSON and makes it Parcelable, so the Parcel constructor must
 * read fields in exactly the order writeToParcel writes them: campaign id, message, end date,
 * link, then a 0/1 flag followed by endMillis only when the flag is 1.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ConditionalDiscount(
     @Json(name= "campaignId") val campaignId: Int,
     @Json(name= "conditionalDiscountMessage") val conditionalDiscountMessage: String,
     @Json(name= "endDate") val endDate: String,
     @Json(name= "link") val link: String? = null,
    @Transient var endMillis: Long? = null
): Parcelable {
    /**
     * Message and end date are asserted non-null with !!, while link is read as a nullable string;
     * any order mismatch with writeToParcel shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        // Option nullable read
        if (parcel.readInt() == 0) null else parcel.readLong()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(campaignId)
        dest.writeString(conditionalDiscountMessage)
        dest.writeString(endDate)
        dest.writeString(link)
        // Option nullable write (1 = Some, 0 = None)
        if (endMillis == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(endMillis!!)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConditionalDiscount> {
            override fun createFromParcel(parcel: Parcel): ConditionalDiscount =
                ConditionalDiscount(parcel)

            override fun newArray(size: Int): Array<ConditionalDiscount?> = arrayOfNulls(size)
        }
    }
}
