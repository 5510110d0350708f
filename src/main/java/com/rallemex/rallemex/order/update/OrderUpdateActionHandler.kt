/*
 * Routes the events raised by order-update list items back to the hosting fragment, since the
 * fragment's adapter is built with this handler as its callback. Depending on the event type, it
 * shows a dialog on that fragment, calls the fragment's viewModel, or navigates with the
 * fragment's nav controller. It holds no state beyond the fragment reference, and an event that
 * matches no branch does nothing.
 */
package com.rallemex.rallemex.order.update

import app.ui.actions.MultiActionLambda
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import dialog.DialogHelper
import navigation.NavigationHelper
import app.refund.RefundDialogLambda
import order.update.AdditionalProductEvent
import order.update.KeepOrderEvent
import order.update.OnCancelAdditionalProduct
import order.update.UpdateDirectionEvent

/**
 * Implements the plain (Any) -> Unit function type, so the adapter can call it like a lambda with
 * any event object.
 */
internal class OrderUpdateActionHandler(
    private val receiver: OrderUpdateFragment,
) : (Any) -> Unit {
    override fun invoke(event: Any) {
        when (event) {
            is OnCancelAdditionalProduct -> {
                val id = event.id
                // The event's id and the fragment go to RefundDialogLambda, which is cast to the
                // builder-callback type that createDialog takes.
                DialogHelper.createDialog(
                    receiver,
                    hideTopBar = false,
                    requireNavigation = false,
                    RefundDialogLambda(receiver, id, 1) as (CSMaterialAlertDialogBuilder) -> Unit,
                    7
                ).show()
            }

            is ActivateOrderEvent -> {
                receiver.viewModel.activateOrder()
            }

            is KeepOrderEvent -> {
                val buttonModel = event.button.popUp
                // Picks the first button with buttonType 1 for the positive label and 2 for the
                // negative one, and orEmpty turns a missing button into an empty label instead of
                // null.
                val positiveText = buttonModel.buttons.firstOrNull { it.buttonType == 1 }?.text.orEmpty()
                val negativeText = buttonModel.buttons.firstOrNull { it.buttonType == 2 }?.text.orEmpty()
                DialogHelper.createDialog(
                    receiver,
                    hideTopBar = false,
                    requireNavigation = false,
                    MultiActionLambda(
                        buttonModel,
                        positiveText,
                        negativeText,
                        receiver,
                        7
                    ) as (CSMaterialAlertDialogBuilder) -> Unit,
                    7
                ).show()
            }

            is UpdateDirectionEvent -> {
                // Uses the same nav-controller lookup as the fragment's own UpdateDirectionEvent
                // branch.
                NavigationHelper.findNavController(receiver).navigate(event.direction)
            }

            ConfirmOrderEvent -> {
                receiver.viewModel.confirmOrder()
            }
        }
    }
}
