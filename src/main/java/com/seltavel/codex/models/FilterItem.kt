/*
 * Holds a list entry for a filter with an id, optional name and image, and a mutable selected
 * flag. It is Parcelable, and its companion also serves as the DiffUtil callback for RecyclerView
 * lists of these items.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil

data class FilterItem(
  val id: Int, val name: String?, var selected: Boolean, val image: String? = null
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeInt(id)
    writeString(name)
    // The flag is written as an Int, 1 or 0, and Creator reads it back with != 0, so the order
    // here must match Creator.
    writeInt(if (selected) 1 else 0)
    writeString(image)
  }

  companion object DiffUtils : DiffUtil.ItemCallback<FilterItem>() {
    @JvmField
    val CREATOR: Parcelable.Creator<FilterItem> = Creator()

    /**
     * Only selected is compared, so an item whose name or image changes but keeps its flag is not
     * rebound.
     */
    override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
      return oldItem.selected == newItem.selected
    }

    override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
      return oldItem.id == newItem.id
    }
  }

  class Creator : Parcelable.Creator<FilterItem> {
    override fun createFromParcel(parcel: Parcel) =
      FilterItem(
        parcel.readInt(), parcel.readString(), parcel.readInt() != 0, parcel.readString()
      )

    override fun newArray(i: Int): Array<FilterItem?> = arrayOfNulls(i)
  }
}
