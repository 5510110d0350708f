/*
 * Holds a non-null title and message as a Parcelable value. It compares them field by field and
 * rebuilds them from a Parcel through its Creator.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

class FlexWarn(
  val title: String,
  val message: String,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FlexWarn) return false

    if (title != other.title) return false
    if (message != other.message) return false

    return true
  }

  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + message.hashCode()
    return result
  }

  override fun toString(): String {
    return "FlexWarn(title=$title, message=$message)"
  }

  /**
   * Title is written before message; Creator reads them back in that order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeString(title)
      writeString(message)
    }
  }

  companion object {
    /**
     * JvmField makes CREATOR a plain static field, which is where the Parcelable framework looks
     * for it.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<FlexWarn> = Creator()
  }

  class Creator : Parcelable.Creator<FlexWarn> {
    override fun createFromParcel(parcel: Parcel): FlexWarn {
      return FlexWarn(
        parcel.readString()!!,
        parcel.readString()!!,
      )
    }

    override fun newArray(i: Int): Array<FlexWarn?> {
      return arrayOfNulls(i)
    }
  }
}
