/*
 * Wraps a TimedParcelable mode as the gallery activity's argument and writes it as one nested
 * parcelable, which OpenArgCreator reads back.
 */
package com.rallemex.library.gallery.ui.activity

import android.os.Bundle
import android.os.Parcel
import androidx.core.os.BundleCompat
import android.os.Parcelable
import app.flow.TimedParcelable

public class OpenArg(
  @JvmField
  public val mode: TimedParcelable
) : GalleryControllerActivity.GalleryControllerArg {
  public override fun describeContents(): Int = 0

  /**
   * Only mode is written, so OpenArgCreator must read exactly one parcelable.
   */
  public override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(mode, flags)
  }

  /**
   * Equality and hashCode depend only on mode, so args with equal modes are interchangeable.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OpenArg) return false
    if (mode != other.mode) return false
    return true
  }

  public override fun hashCode(): Int = mode.hashCode()

  public override fun toString(): String = "Open(mode=$mode)"

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<OpenArg> = OpenArgCreator()

    /** The gallery's open argument, passed under "GalleryControllerActivity_Arg"; null when absent. */
    public fun fromBundle(bundle: Bundle): OpenArg? =
      BundleCompat.getParcelable(bundle, "GalleryControllerActivity_Arg", OpenArg::class.java)
  }
}
