/*
 * Holds the switch and info texts for card messages with and without a logo, and flattens them
 * into an Android Parcel in a fixed order.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class CardMessageToggle(
  val switchText: String,
  val infoTitle: String,
  val infoDescription: String,
  val cardMessageWithLogoImage: String,
  val cardMessageWithLogoText: String,
  val cardMessageWithoutLogoImage: String,
  val cardMessageWithoutLogoText: String
) : Parcelable {
  /**
   * All seven strings go in declaration order, and createFromParcel reads them in that same order,
   * so changing either side swaps fields.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(switchText)
    parcel.writeString(infoTitle)
    parcel.writeString(infoDescription)
    parcel.writeString(cardMessageWithLogoImage)
    parcel.writeString(cardMessageWithLogoText)
    parcel.writeString(cardMessageWithoutLogoImage)
    parcel.writeString(cardMessageWithoutLogoText)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<CardMessageToggle> {
    override fun createFromParcel(parcel: Parcel): CardMessageToggle {
      return CardMessageToggle(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
      )
    }

    /**
     * Returns an array of nulls of the given size.
     */
    override fun newArray(size: Int): Array<CardMessageToggle?> {
      return arrayOfNulls(size)
    }
  }
}
