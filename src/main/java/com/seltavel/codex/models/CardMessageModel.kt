/*
 * Carries one cart item's card message with its display and permission options, and writes and
 * reads itself through an Android Parcel.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class CardMessageModel(
  val shoppingCartItemIdentifier: String,
  val cardName : String?,
  val cardMessage : String,
  var isCardNameHidden : Boolean,
  var cardMessagePermission : Boolean,
  var productInfo : AdditionalProductInfo,
  var sendingReason : Int,
) : Parcelable {
  /**
   * A Parcel is read by position, so this write order must match createFromParcel exactly;
   * booleans go as 1 or 0.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(shoppingCartItemIdentifier)
    parcel.writeString(cardName)
    parcel.writeString(cardMessage)
    parcel.writeInt(if (isCardNameHidden) 1 else 0)
    parcel.writeInt(if (cardMessagePermission) 1 else 0)
    // The product info is written inline, so its values sit between the permission flag and
    // sendingReason.
    productInfo.writeToParcel(parcel, flags)
    parcel.writeInt(sendingReason)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<CardMessageModel> {
    override fun createFromParcel(parcel: Parcel): CardMessageModel {
      return CardMessageModel(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        AdditionalProductInfo.CREATOR.createFromParcel(parcel),
        parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<CardMessageModel?> {
      return arrayOfNulls(size)
    }
  }

}
