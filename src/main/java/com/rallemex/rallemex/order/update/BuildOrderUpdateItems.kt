/*
 * Turns an OrderUpdateModel into the ordered list of row states for an order update screen. The
 * UpdateTextResolver receiver also serves as shared state. Its title, fullName, message, status
 * and isUpdateable are overwritten from the model first, and later sections read them back to
 * build navigation arguments. Rows go in a fixed order: an optional warning, the basic product
 * info, then activate-now, drop-off personalization, delivery date, card message, receiver, sender
 * and keep-order. Each of those rows is added only when its part of the model is non-null.
 */
package com.rallemex.rallemex.order.update

import app.additionalproduct.Item
import app.additionalproduct.ListState
import additionalproduct.OrderUpdateInfoState
import app.callbacks3.OrderUpdateParams
import cartitems.toCartItems
import com.base.widget.ProductInfoState
import com.rallemex.rallemex.R
import com.rallemex.rallemex.datepicker.params.DatePickerUpdateParams
import com.rallemex.rallemex.ui.checkout.whereToGo.args.OrderTrackArg
import com.rallemex.rallemex.ui.senderinfo.SenderInfoArguments
import app.datepicker.DatePickerFragmentArgs
import app.navigation.directions.ActionGlobalCardMessageSheet
import app.navigation.directions.ActionGlobalSenderInfoFragment
import app.navigation.directions.ActionGlobalWhereToGoSheet
import app.ui.sheet.NavigationAction
import app.model6.OrderUpdateModel
import order.update.KeepOrderState
import orderupdate.OrderBasicInfoState
import orderupdate.OrderUpdateState
import order.update.PersonalizeState
import order.update.UpdateTextResolver
import order.update.WarningMessageState
import text.TextHelper
import app.ui3.DimensionUtils

/**
 * Mutates the receiver as a side effect, so a later call replaces the previous order's title,
 * name, message, status and update flag.
 */
internal fun UpdateTextResolver.buildOrderUpdateItems(
    orderUpdateModel: OrderUpdateModel
): ArrayList<Any> {
    val resources = resources
    // These assignments must run before any section is built, because the date picker, card
    // message, receiver and sender arguments read these fields rather than the model.
    title = orderUpdateModel.title
    fullName = orderUpdateModel.fullName
    message = orderUpdateModel.message
    status = orderUpdateModel.status
    isUpdateable = orderUpdateModel.isUpdateable

    val items = ArrayList<Any>()

    // Warning message
    orderUpdateModel.warningMessage.orEmpty().let {
        // orEmpty folds null into the empty case, so a null or empty warning adds no row, while
        // any other text becomes the first item.
        if (it.isNotEmpty()) {
            items.add(WarningMessageState(it))
        }
    }

    // Order Basic Info
    val productCount = orderUpdateModel.productCount
    val productBox = orderUpdateModel.productBox
    val infoText = TextHelper.createSpannable(
        DimensionUtils.dpToPx(8f),
        clickListener = { }
    )
    // indexOf finds the first occurrence of the count's digits. With productCount 12 at index 5,
    // the range is 5..7, because the end is start plus the digit count. With no match, start is -1
    // and the range is -1..1.
    val start = infoText.indexOf(productCount.toString())
    val basicInfoState = ProductInfoState(
        name = productBox.product.name,
        imageUrl = productBox.product.imageUrl,
        spannable = infoText,
        productNumberIndices = IntRange(start, start + productCount.toString().length)
    )

    // Null when there is no additional product box; otherwise every extra item becomes an Item
    // with its id, image path and quantity.
    val additionalProductState = orderUpdateModel.additionalProductBox?.run {
        ListState(isDeletable = isUpdateable, items = extraItems.map {
            Item(id = it.id, url = it.imagePath, quantity = it.quantity)
        })
    }
    // Added unconditionally, so this row comes first without a warning and second with one.
    items.add(OrderBasicInfoState(basicInfoState, additionalProductState))

    // Activate now
    orderUpdateModel.activateNowBox?.let {
        // The activate-now row always shows its button and takes calendar visibility from the box.
        // Its picker gets an empty label and a false flag, where the delivery date row fills these
        // from the model.
        items.add(
            OrderUpdateState(
                infoState = OrderUpdateInfoState(
                    title = resources.getString(R.string.order_update_title_activate_order),
                    buttonText = "",
                    spannable = TextHelper.createSpannable(
                        clickListener = { }
                    ),
                    cartItems = it.messages.toCartItems()
                ),
                action = DatePickerFragmentArgs(
                    DatePickerUpdateParams(0, 40, title, fullName, null, false)
                ).run {
                    NavigationAction(
                        destinationId = R.id.datePickerFragment,
                        arguments = this.toBundle()
                    )
                },
                isActiveNowButtonVisible = true,
                showCalendar = it.isShowCalendar
            )
        )
    }

    // Inside run, this is the drop-off section, so the section's own isUpdateable decides the
    // label; when it is false the button text is null.
    orderUpdateModel.dropOffUpdateSection?.run {
        // Warning images are numbered by position: [a, b] becomes Items with ids 0 and 1, each
        // with quantity 1. A null list yields no images.
        items.add(
            PersonalizeState(
                infoState = OrderUpdateInfoState(
                    title = resources.getString(R.string.customize_info),
                    buttonText = if (this.isUpdateable) resources.getString(R.string.update) else null,
                    spannable = TextHelper.createSpannable(
                        clickListener = { }
                    )
                ),
                images = warningImages?.mapIndexed { index, image ->
                    Item(
                        id = index,
                        url = image,
                        quantity = 1
                    )
                }.orEmpty()
            )
        )
    }

    // Delivery date
    orderUpdateModel.deliveryDate?.let {
        // The label comes from getUpdateLabel with this section's buttonType and flag; null
        // messages give an empty cart list.
        val infoState = OrderUpdateInfoState(
            title = resources.getString(R.string.order_update_title_delivery_time),
            buttonText = getUpdateLabel(it.buttonType, it.isUpdateable),
            cartItems = it.messages.orEmpty().toCartItems(),
            spannable = TextHelper.createSpannable(
                clickListener = { }
            )
        )
        // The picker gets the resolved label, with null turned into an empty string, plus the
        // order-level isUpdateable set at the top rather than the section's flag.
        items.add(
            OrderUpdateState(
                infoState = infoState,
                action = DatePickerFragmentArgs(
                    DatePickerUpdateParams(
                        it.buttonType,
                        4,
                        title,
                        fullName,
                        infoState.buttonText.orEmpty(),
                        isUpdateable
                    )
                ).run {
                    NavigationAction(
                        destinationId = R.id.datePickerFragment,
                        arguments = this.toBundle()
                    )
                }
            )
        )
    }

    // Message
    orderUpdateModel.cardMessage?.let {
        // Like the basic info text, this spannable is built with an 8dp factor.
        val infoState = OrderUpdateInfoState(
            title = resources.getString(R.string.order_update_title_message),
            buttonText = getUpdateLabel(it.buttonType, it.isUpdateable),
            cartItems = it.messages.orEmpty().toCartItems(),
            spannable = TextHelper.createSpannable(
                dpFactor = DimensionUtils.dpToPx(8f),
                clickListener = { }
            )
        )
        // message is the card's own text, while updateMessage is the order message copied onto the
        // receiver at the top; sendingReason comes from the card's name.
        items.add(
            OrderUpdateState(
                infoState = infoState,
                action = OrderUpdateParams(
                    message = it.message,
                    sendingReason = it.name,
                    sendingReasonType = it.sendingReasonType,
                    updateMessage = this.message,
                    title = title,
                    fullName = fullName,
                    buttonText = infoState.buttonText.orEmpty(),
                    isUpdateable = isUpdateable,
                    buttonType = it.buttonType
                ).run {
                    ActionGlobalCardMessageSheet(this)
                }
            )
        )
    }

    // Receiver
    orderUpdateModel.receiver?.let {
        val infoState = OrderUpdateInfoState(
            title = resources.getString(R.string.order_update_title_receiver),
            buttonText = getUpdateLabel(it.buttonType, it.isUpdateable),
            cartItems = it.messages.orEmpty().toCartItems(),
            spannable = TextHelper.createSpannable(
                clickListener = { }
            )
        )
        // Arguments are positional: message, fullName, title, then the receiver model, an order
        // differing from the sender row. status is passed as whether it equals 2.
        items.add(
            OrderUpdateState(
                infoState = infoState,
                action = OrderTrackArg(
                    message,
                    fullName,
                    title,
                    it,
                    status == 2,
                    infoState.buttonText.orEmpty(),
                    isUpdateable,
                    it.buttonType
                ).run {
                    ActionGlobalWhereToGoSheet(this, null)
                }
            )
        )
    }

    // Sender
    orderUpdateModel.senderModel?.let {
        val infoState = OrderUpdateInfoState(
            title = resources.getString(R.string.order_update_title_sender),
            buttonText = getUpdateLabel(it.buttonType, it.isUpdateable),
            cartItems = it.messages.orEmpty().toCartItems(),
            spannable = TextHelper.createSpannable(
                clickListener = { }
            )
        )
        // Sender arguments start with fullName and title, put the sender model before the order
        // message, and add the sender's exemptMessage.
        items.add(
            OrderUpdateState(
                infoState = infoState,
                action = SenderInfoArguments(
                    fullName,
                    title,
                    it,
                    message,
                    it.exemptMessage,
                    infoState.buttonText.orEmpty(),
                    isUpdateable,
                    it.buttonType
                ).run {
                    ActionGlobalSenderInfoFragment(this)
                }
            )
        )
    }

    // The reserve button value becomes the keep-order link, and when present this row is always
    // last.
    orderUpdateModel.reserveButton?.let {
        items.add(
            KeepOrderState(
                link = it
            )
        )
    }

    return items
}
