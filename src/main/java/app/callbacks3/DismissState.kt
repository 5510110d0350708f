/*
 * A single stateless CardMessageState whose isSuccess is always false, made Parcelable so it can
 * travel in a bundle. Equality is by type alone, writeToParcel writes only the int 1, and CREATOR
 * comes from ParcelCreator(6).
 */
package app.callbacks3

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreator

object Dismiss : CardMessageState, Parcelable {

    @JvmField
    val CREATOR = ParcelCreator(6)

    override val isSuccess: Boolean
        get() = false

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Dismiss) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = 1940347343

    override fun toString(): String = "Dismiss"

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
}
