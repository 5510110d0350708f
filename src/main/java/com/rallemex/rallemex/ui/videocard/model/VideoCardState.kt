/*
 * Two Parcelable states: CreateOrUpdate carries a path and a phone string, and Deleted is a
 * singleton carrying no data. Each subtype writes its own payload and supplies its own CREATOR, so
 * a parcel must be read back with the creator of the subtype that wrote it.
 */
package com.rallemex.rallemex.ui.videocard.model

import android.os.Parcel
import android.os.Parcelable

sealed class VideoCardState : Parcelable {
    data class CreateOrUpdate(
        val path: String,
        val phone: String
    ) : VideoCardState() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(path)
            parcel.writeString(phone)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CreateOrUpdate> {
                override fun createFromParcel(parcel: Parcel): CreateOrUpdate {
                    // Reads the two strings in the order writeToParcel wrote them; a null string
                    // from the parcel throws NullPointerException through !!.
                    return CreateOrUpdate(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<CreateOrUpdate?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    object Deleted : VideoCardState() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Deleted> {
            override fun createFromParcel(parcel: Parcel): Deleted {
                // Consumes the marker int written by writeToParcel so the parcel position stays
                // aligned, then returns the one shared instance.
                parcel.readInt()
                return Deleted
            }

            override fun newArray(size: Int): Array<Deleted?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }
}
