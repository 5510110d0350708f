/*
 * Rebuilds an OpenArg from a parcel by reading the one mode parcelable that writeToParcel wrote.
 */
package com.rallemex.library.gallery.ui.activity

import android.os.Parcel
import android.os.Parcelable

public class OpenArgCreator : Parcelable.Creator<OpenArg> {
  /**
   * If mode reads back as null, this throws NullPointerException.
   */
  public override fun createFromParcel(parcel: Parcel): OpenArg = OpenArg(
    mode = parcel.readParcelable(OpenArg::class.java.classLoader)!!
  )

  public override fun newArray(size: Int): Array<OpenArg?> = arrayOfNulls(size)
}
