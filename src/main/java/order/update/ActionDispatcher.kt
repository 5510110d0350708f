/*
 * Builds rich-text rows for the order update boxes. Each extension takes one OrderUpdateModel box
 * and appends its label and value text to a RichTextBuilder or a Row. The receiver address builder
 * adds one row per filled field, with 8px spacing groups between rows, and then an optional
 * formatted address line. The two delivery-time builders each add a single labelled group, and the
 * card message writer falls back to the no-data text.
 */
package order.update

import unnamed.toPx
import app.model6.OrderUpdateModel
import app.spans.RichTextBuilder
import app.spans.Row
import richtext.plainText
import richtext.spacer
import richtext.styledText
import textstyles.StyleLambda

fun RichTextBuilder.getUpdatableChannelSectionItems(value: OrderUpdateModel.ReceiverAddressBox) {
    val receiverAddress = value
    val item = this

    // List order fixes display order (name, phone, company, address), and any entry may be null.
    val rowItems = arrayListOf(
        receiverAddress.name,
        receiverAddress.phone,
        receiverAddress.companyName,
        receiverAddress.address
    )
    // Only rows with a value are shown; a spacer follows each one except the last entry of the list
    rowItems.forEachIndexed { index, updatableRowItem ->
        if (updatableRowItem != null && updatableRowItem.value.isNotEmpty()) {
            item.items.add(Row(ArrayList<Any>()).apply {
                styledText(updatableRowItem.label, StyleLambda(29))
                spacer()
                plainText(updatableRowItem.value)
            })
            // The check uses list position, not the count of rows shown. With name and phone
            // filled and company and address empty, phone (index 1) still gets a group after it.
            if (index < rowItems.size - 1) {
                item.addGroupOfIndex(8.toPx)
            }
        }
    }
    // The formatted line gets its own leading 8px group, so it stays separated even when the
    // address row was the last entry.
    if (receiverAddress.formattedAddressLine.isNotEmpty()) {
        item.addGroupOfIndex(8.toPx)
        item.items.add(Row(ArrayList<Any>()).apply { plainText(receiverAddress.formattedAddressLine) })
    }
}

fun RichTextBuilder.getPersonalizableChannelItems(value: OrderUpdateModel.DeliveryDateTimeBox) {
    val orderData = value
    addGroupWithBlock {
        it.styledText(orderData.estimatedDeliveryTime.label, StyleLambda(29))
        it.spacer()
        it.plainText(orderData.estimatedDeliveryTime.value)
    }
}

fun RichTextBuilder.getSelectableChannelItems(value: OrderUpdateModel.OrderActivationBox) {
    val kahve = value
    addGroupWithBlock {
        it.styledText(kahve.estimatedDeliveryTime.label, StyleLambda(29))
        it.spacer()
        it.plainText(kahve.estimatedDeliveryTime.value)
    }
}

fun Row.getResultChannelLabelSuffix(value: OrderUpdateModel.CardMessageBox) {
    val cardMessage = value
    // The fallback applies only when the message is an empty string.
    plainText(cardMessage.message.ifEmpty { cardMessage.noDataText })
}
