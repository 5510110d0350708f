/*
 * Optional wallet extras, an image link and a register gift amount, read from JSON and carried
 * through a Parcel by the matching writeToParcel and CREATOR.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class ExtraModel(
    @field:Json(name = "walletImageLink")
    val walletImageLink: String?,
    @field:Json(name = "registerGiftAmount")
    val registerGiftAmount: Double?
) : Parcelable {
    fun imageLink(): String? {
        return walletImageLink
    }

    fun giftAmount(): Double? {
        return registerGiftAmount
    }

    override fun toString(): String {
        return "WalletExtraModel(walletImageLink=$walletImageLink, registerGiftAmount=$registerGiftAmount)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel.writeString accepts null and readString returns it, so the link needs no marker,
        // while the Double uses a 0/1 int marker. Example: (null, 5.0) writes null, 1, 5.0.
        dest.writeString(walletImageLink)
        if (registerGiftAmount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(registerGiftAmount)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtraModel> = object : Parcelable.Creator<ExtraModel> {
            override fun newArray(size: Int): Array<ExtraModel?> = arrayOfNulls(size)

            // Reads in the same order as the write: the string first, then the marker and the
            // optional double.
            override fun createFromParcel(source: Parcel): ExtraModel = ExtraModel(
                source.readString(),
                if (source.readInt() == 0) null else source.readDouble()
            )
        }
    }
}
