/*
 * A Parcelable singleton marking success, with fixed equality, hash and text, and a CREATOR built
 * by ParcelCreator(20).
 */
package app.garvadex.sender

import android.os.Parcel
import android.os.Parcelable
import app.torvitra.ParcelCreator

internal object Success : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Every Success is the same object, so each instance of the type equals any other.
        if (other !is Success) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return 1590066576
    }

    override fun toString(): String {
        return "Success"
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Writes a single int, the only data this object puts into a parcel.
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = ParcelCreator(20)
}
