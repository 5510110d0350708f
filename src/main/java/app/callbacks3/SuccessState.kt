/*
 * A CardMessageState whose isSuccess is always true, carrying a message plus the card's name and
 * message text. writeToParcel writes the three strings in declaration order, and CREATOR comes
 * from ParcelCreator(7).
 */
package app.callbacks3

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreator

data class Success(val message: String, val cardName: String, val cardMessage: String) :
    CardMessageState, Parcelable {

    override val isSuccess: Boolean
        get() = true

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR = ParcelCreator(7)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.message)
        dest.writeString(this.cardName)
        dest.writeString(this.cardMessage)
    }
}
