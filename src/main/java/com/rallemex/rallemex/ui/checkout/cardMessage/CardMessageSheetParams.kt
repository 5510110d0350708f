package com.rallemex.rallemex.ui.checkout.cardMessage

import android.os.Parcelable

/**
 * What the card message sheet is opened for (a cart group, an order update or the thanks page),
 * with the message, name and sending reason the sheet starts from.
 */
abstract class CardMessageSheetParams(
    open val message: String = "",
    open val name: String? = null,
    open val sendingReason: Int = 0
) : Parcelable
