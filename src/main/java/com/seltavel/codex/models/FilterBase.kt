/*
 * Describes one selectable filter (id, selected flag, name, optional icon, group) that Android can
 * pass between components as a Parcel. The Parcel constructor and writeToParcel must handle the
 * fields in the same order, and equals, hashCode and toString all cover the same five fields.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FilterBase(
  @SerializedName("id") private var id: Int,
  @SerializedName("selected") private var selected: Boolean,
  @SerializedName("name") private var name: String,
  @SerializedName("icon") private var icon: String?,
  @SerializedName("group") private var group: Int
) : Parcelable {
  /**
   * Reads fields in the exact order writeToParcel writes them; a null name read back becomes an
   * empty string.
   */
  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.readByte() != 0.toByte(),
    parcel.readString().orEmpty(),
    parcel.readString(),
    parcel.readInt()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    // The flag travels as one byte, 1 or 0, and any non-zero byte reads back as true.
    parcel.writeByte(if (selected) 1 else 0)
    parcel.writeString(name)
    parcel.writeString(icon)
    parcel.writeInt(group)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FilterBase) return false

    if (id != other.id) return false
    if (selected != other.selected) return false
    if (name != other.name) return false
    if (icon != other.icon) return false
    if (group != other.group) return false

    return true
  }

  /**
   * Uses the same fields as equals, and a null icon adds 0, so equal filters hash alike.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + selected.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + (icon?.hashCode() ?: 0)
    result = 31 * result + group.hashCode()
    return result
  }

  override fun toString(): String {
    return "FilterBase(id=$id, selected=$selected, name=$name, icon=$icon, group=$group)"
  }

  override fun describeContents(): Int = 0

  /**
   * Marks an Int that holds a filter kind.
   */
  @Retention(AnnotationRetention.SOURCE)
  annotation class FilterType

  /**
   * Naming the companion CREATOR exposes it under the static field name the Parcelable framework
   * looks up.
   */
  companion object CREATOR : Parcelable.Creator<FilterBase> {
    override fun createFromParcel(parcel: Parcel): FilterBase = FilterBase(parcel)

    override fun newArray(size: Int): Array<FilterBase?> = arrayOfNulls(size)
  }
}
