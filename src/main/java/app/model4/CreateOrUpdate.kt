/*
 * Carries a path and a phone string across a Parcel; writeToParcel writes path then phone, and
 * CREATOR reads them in that same order.
 */
package app.model4

import android.os.Parcel
import android.os.Parcelable

data class CreateOrUpdate(
    val path: String,
    val phone: String,
): ParcelableModel() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeString(phone)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateOrUpdate> = object : Parcelable.Creator<CreateOrUpdate> {
            // A null string in the parcel throws NullPointerException here.
            override fun createFromParcel(parcel: Parcel): CreateOrUpdate =
                CreateOrUpdate(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<CreateOrUpdate?> = arrayOfNulls(size)
        }
    }
}
