/*
 * Holds shopping cart state in one data class. Every field but the last two defaults to null or
 * false, so callers must always pass voucherAppliedWarningMessage and warningPopup.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class ShoppingCartViewModel(

    var isDuplicateProduct: Boolean = false,
    var shoppingCart: ShoppingCartDetailViewModel? = null,
    var popup: ShoppingCartPopUpViewModel? = null,
    var shoppingCartPopupItem: ShoppingCartPopupItems? = null,
    var verifiedLocation: ShoppingCartVerifiedLocationModel? = null,
    var notValidReceiverAddressIdentifierList: List<String>? = null,
    var analyticsShoppingCartIdentifier: String? = null,
    var discountErrorMessage: String? = null,
    var voucherAppliedWarningMessage: String?,
    val warningPopup: ShoppingCartPopUpViewModel?
)
