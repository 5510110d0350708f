/*
 * Turns each click event from the basket list into an action on the fragment it was built with: a
 * view-model call, a confirmation dialog or a navigation from the fragment's current entry. The
 * handler keeps no state of its own. Everything it touches (view model, local storage, the removal
 * in onItemSelected) is reached through the receiver, so it must only be invoked while that
 * fragment is attached. The two object events, discount info and discount removal, each go
 * straight to one view-model call.
 */
package com.rallemex.rallemex.ui.basket

import app.basket.BasketClickEvent
import app.basket.OnClickedRemoveDiscount
import app.basket.ChangeQuantityClick
import app.basket.CloseItemClick
import app.basket.OnClickedDiscountInfo
import app.basket.LinkClick
import app.basket.OnClickedChangeQuantity
import android.content.DialogInterface
import app.text2.Futures
import dialog.DialogHelper
import app.navigation.directions.BasketProductQuantitySheetAction
import navigation.NavigationHelper

class BasketClickHandler(private val receiver: BasketFragment) : Function1<BasketClickEvent, Unit> {
    override fun invoke(event: BasketClickEvent) {
        when (event) {
            is CloseItemClick -> {
                receiver.apply {
                    // When storage is ready, the view model handles the delete and its
                    // confirmation. Otherwise a local dialog's positive button deletes it.
                    if (localRepo.isReady()) {
                        basketViewModel.deleteCartItemWithConfirmation(event.item)
                    } else {
                        DialogHelper.show(
                            fragment = this,
                            needsNegativeButton = true,
                            needsPositiveButton = true,
                            dialogInterface = { dialog, which ->
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    // Confirming removes the line through the fragment's removal
                                    // use case; the negative button only dismisses, as both
                                    // buttons do afterwards.
                                    onItemSelected(event.item)
                                }
                                dialog?.dismiss()
                            }
                        )
                    }
                }
            }
            is LinkClick -> {
                // The slug is opened from whatever navigation entry is current for the fragment
                // when the click arrives.
                Futures.navigateToLink(NavigationHelper.currentEntry(receiver), event.slug)
            }
            OnClickedDiscountInfo -> {
                // The result comes back through the fragment's coupons live data, where a list
                // opens the coupon sheet.
                receiver.basketViewModel.fetchCoupons()
            }
            is OnClickedChangeQuantity ->
                receiver.basketViewModel.updateShoppingCartItemQuantity(event.identifier, event.quantity, event.isAddEvent, false)
            is ChangeQuantityClick ->
                NavigationHelper.currentEntry(receiver).navigate(
                    BasketProductQuantitySheetAction(event.shoppingCartItemIdentifier, event.currentQuantity, event.maxProductSaleQuantity)
                )
            // Matched by equality rather than by type, like the discount info click.
            OnClickedRemoveDiscount -> {
                // The discount is cancelled without any confirmation dialog.
                receiver.basketViewModel.cancelDiscount()
            }
        }
    }
}
