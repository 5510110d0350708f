/*
 * Holds a popup's display settings and its list of items, and lets Android pass the whole object
 * through a Parcel. writeToParcel writes the fields in a fixed order and places each item's own
 * parcel output after a count. CREATOR.createFromParcel reads them back in exactly that order, so
 * any change to one side must be matched on the other.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SwitchPopup(
   val isShow: Boolean,
   var isShowPop: Boolean,
   var isShowTooltip: Boolean,
   val isCloseButtonShow: Boolean,
   val title: String,
   val showHour: Int,
   val tooltip: String,
   val homepageSwitchPopupItems: List<SwitchPopupItem>,
   val height: Int?,
   val width: Int?
): Parcelable {
   override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(if(isShow) 1 else 0)
      dest.writeInt(if(isShowPop) 1 else 0)
      dest.writeInt(if(isShowTooltip) 1 else 0)
      dest.writeInt(if(isCloseButtonShow) 1 else 0)
      dest.writeString(title)
      dest.writeInt(showHour)
      dest.writeString(tooltip)
      // The count tells createFromParcel how many item records follow. For example, 3 items write
      // 3 and then three item records.
      dest.writeInt(homepageSwitchPopupItems.size)
      homepageSwitchPopupItems.forEach {
         it.writeToParcel(dest, flags)
      }
      // Nullable ints get a flag first: null writes only 0, while a value such as 480 writes 1 and
      // then 480.
      if (height == null) dest.writeInt(0)
      else {
         dest.writeInt(1)
         dest.writeInt(height)
      }
      if (width == null) dest.writeInt(0)
      else {
         dest.writeInt(1)
         dest.writeInt(width)
      }
   }

   override fun describeContents(): Int = 0

   companion object CREATOR : Parcelable.Creator<SwitchPopup> {
      override fun createFromParcel(parcel: Parcel): SwitchPopup {
         val isShow =parcel.readInt() != 0
         val isShowPop = parcel.readInt() != 0
         val isShowTooltip = parcel.readInt() != 0
         val isCloseButtonShow = parcel.readInt() != 0
         // The writer always stores a non-null title, so the !! only throws if the parcel is out
         // of step with writeToParcel.
         val title = parcel.readString()!!
         val hour = parcel.readInt()
         val tooltip = parcel.readString()!!
         val size = parcel.readInt()
         val items = ArrayList<SwitchPopupItem>(size)
         for (i in 0 until size) items.add( SwitchPopupItem.createFromParcel(parcel))
         // The flag is read first, and the value is read only when the flag is nonzero, mirroring
         // the writer.
         val height: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
         val width: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
         return SwitchPopup(isShow,isShowPop, isShowTooltip,isCloseButtonShow,title,hour,tooltip,items, height, width)
      }

      override fun newArray(size: Int): Array<SwitchPopup?> = arrayOfNulls(size)
   }
}
