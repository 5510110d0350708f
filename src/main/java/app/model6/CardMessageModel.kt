/*
 * Carries one cart item's card message, mapped from JSON by Moshi, and lets it cross Android
 * component boundaries as a Parcel. The Parcel constructor reads fields in the same order that
 * writeToParcel writes them, so the two must change together.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class CardMessageModel(
    @Json(name = "shoppingCartItemIdentifier")
    var shoppingCartItemIdentifier: String,
    @Json(name = "cardName")
    var cardName: String?,
    @Json(name = "cardMessage")
    var cardMessage: String,
    @Json(name = "isCardNameHidden")
    var cardNameHidden: Boolean,
    @Json(name = "cardMessagePermission")
    var cardMessagePermission: Boolean,
    @Json(name = "productInfo")
    var productInfo: AdditionalProductInfo,
    @Json(name = "sendingReason")
    var sendingReason: Int
) : Parcelable {

    /**
     * The two !! calls throw if the identifier or message were written as null, while cardName may
     * come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        AdditionalProductInfo.CREATOR.createFromParcel(parcel),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shoppingCartItemIdentifier)
        parcel.writeString(cardName)
        parcel.writeString(cardMessage)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (cardNameHidden) 1 else 0)
        parcel.writeInt(if (cardMessagePermission) 1 else 0)
        // Product info is written inline rather than wrapped, so the reader must call its CREATOR
        // at this same position.
        productInfo.writeToParcel(parcel, flags)
        parcel.writeInt(sendingReason)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardMessageModel> =
            object : Parcelable.Creator<CardMessageModel> {
                override fun createFromParcel(parcel: Parcel): CardMessageModel =
                    CardMessageModel(parcel)

                override fun newArray(size: Int): Array<CardMessageModel?> = arrayOfNulls(size)
            }
    }
}
