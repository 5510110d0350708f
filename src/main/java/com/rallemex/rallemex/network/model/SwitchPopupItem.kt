/*
 * Describes one selectable popup entry and flattens it into a Parcel one field at a time.
 * createFromParcel reads the same sequence back, so the field order in both methods must stay
 * identical.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SwitchPopupItem(
   val id: Int,
   val text: String,
   val image: String,
   val logo: String,
   val logoWhite: String,
   val logoSmall: String,
   val logoSmallWhite: String,
   val link: String,
   val homepageSwitchStatus: Int,
   val fullScreenImage: String?,
   var checked: Boolean,
   var isOpenAfterMainSelection: Boolean = false
): Parcelable {
   override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(id)
      dest.writeString(text)
      dest.writeString(image)
      dest.writeString(logo)
      dest.writeString(logoWhite)
      dest.writeString(logoSmall)
      dest.writeString(logoSmallWhite)
      dest.writeString(link)
      dest.writeInt(homepageSwitchStatus)
      // fullScreenImage may be null; the reader takes it without !!, so null survives the round
      // trip.
      dest.writeString(fullScreenImage)
      // Booleans are written as 1 or 0 and read back as true for any nonzero value.
      dest.writeInt(if(checked) 1 else 0)
      dest.writeInt(if(isOpenAfterMainSelection) 1 else 0)
   }

   override fun describeContents(): Int = 0

   companion object CREATOR : Parcelable.Creator<SwitchPopupItem> {
      override fun createFromParcel(parcel: Parcel): SwitchPopupItem {
         // Kotlin evaluates arguments left to right, so these reads follow the write order; the
         // stored isOpenAfterMainSelection replaces its default.
         return SwitchPopupItem(parcel.readInt(),parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readInt(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0)
      }
      override fun newArray(size: Int): Array<SwitchPopupItem?> = arrayOfNulls(size)
   }
}
