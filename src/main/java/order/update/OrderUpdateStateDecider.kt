/*
 * Builds the row states of the order update list from one order update model. decideState walks
 * the model's boxes top to bottom; for each box present it asks the text resolver for the button
 * label, builds the body through text and pairs both with the target the button opens. The two
 * date rows share datePicker for that target, while the other rows build their directions or
 * actions inline from the model's hashed ids, dispute flag and the box itself. Apart from the
 * resolver, the decider keeps no state between calls.
 */
package order.update

import app.additionalproduct.Item
import app.additionalproduct.ListState
import app.callbacks3.OrderUpdate
import app.datepicker.DatePickerFragmentArgs
import app.model6.OrderUpdateModel
import app.navigation.directions.ActionGlobalCardMessageSheet
import app.navigation.directions.ActionGlobalSenderInfoFragment
import app.navigation.directions.ActionGlobalWhereToGoSheet
import app.spans.RichTextBuilder
import app.ui.sheet.NavigationAction
import com.base.widget.OrderBasicInfoState as BaseOrderBasicInfoState
import com.rallemex.rallemex.R
import com.rallemex.rallemex.datepicker.params.DatePickerUpdateParams
import com.rallemex.rallemex.ui.checkout.whereToGo.args.OrderTrackArg
import com.rallemex.rallemex.ui.senderinfo.SenderInfoArguments
import app.additionalproduct.OrderUpdateState as AdditionalOrderUpdateState
import richtext.plainText
import richtext.spacer
import spans.buildOrderDetailText
import unnamed.toPx

/**
 * Turns an order's update answer into the rows of the order update list, in display order: the
 * warning, the product with its extra items, activation, delivery time, card message, receiver,
 * sender, personalization and the keep-order button. A row is added only when the answer holds its
 * box; a box's button opens the screen that updates it, labelled as [textResolver] names it.
 */
class OrderUpdateStateDecider(private val textResolver: UpdateTextResolver) {

    /**
     * Rows are returned as List<Any?> because they belong to several unrelated state classes:
     * warning, basic info, update, personalize and keep order.
     */
    fun decideState(model: OrderUpdateModel): List<Any?> {
        val resources = textResolver.resource
        val rows = ArrayList<Any?>()

        // An empty warning adds no row, so the list then starts with the product.
        if (model.warningMessage.isNotEmpty()) {
            rows.add(WarningMessageState(model.warningMessage))
        }

        // The product row is always added, even when the answer has no basic infos.
        val product = model.productBox.product
        // Each basic info becomes one group of label, spacer and value, so three infos give three
        // groups, spaced 8 dp apart by text.
        val infos = text { builder ->
            model.productBox.basicInfos.forEach { info ->
                builder.addGroupWithBlock { it.plainText(info.label); it.spacer(); it.plainText(info.value) }
            }
        }
        // With no extra item box this stays null and the product row carries no item list; the
        // close control follows the box's isUpdateable flag.
        val extraItems = model.extraItemBox?.let { box ->
            ListState(items = box.extraItems.map { Item(it.id, it.imagePath, it.quantity) }, isShowClose = box.isUpdateable)
        }
        rows.add(OrderBasicInfoState(BaseOrderBasicInfoState(product.name, product.imagePath, infos), extraItems))

        // Unlike the other boxes, activation always asks for its label as updateable (true); its
        // calendar shows only when the box says so.
        model.orderActivationBox?.let { box ->
            val buttonText = textResolver.getUpdateLabel(box.buttonType, true)
            rows.add(
                OrderUpdateState(
                    AdditionalOrderUpdateState(
                        resources.getString(R.string.order_update_title_activate_order),
                        buttonText,
                        text { it.getSelectableChannelItems(box) }
                    ),
                    datePicker(model, isActivate = true, buttonText = buttonText, buttonType = box.buttonType),
                    isActivateButton = true,
                    isShowCalendar = box.isShowCalendar
                )
            )
        }

        // Delivery time opens the same date picker as activation, with isActivate false; its
        // calendar is always shown.
        model.deliveryDateTimeBox?.let { box ->
            val buttonText = textResolver.getUpdateLabel(box.buttonType, box.isUpdateable)
            rows.add(
                OrderUpdateState(
                    AdditionalOrderUpdateState(
                        resources.getString(R.string.order_update_title_delivery_time),
                        buttonText,
                        text { it.getPersonalizableChannelItems(box) }
                    ),
                    datePicker(model, isActivate = false, buttonText = buttonText, buttonType = box.buttonType),
                    isActivateButton = false,
                    isShowCalendar = true
                )
            )
        }

        // The card message row fills OrderUpdate positionally: message, name, sending reason, then
        // order, order item and customer ids, label, dispute flag and button type.
        model.cardMessageBox?.let { box ->
            val buttonText = textResolver.getUpdateLabel(box.buttonType, box.isUpdateable)
            // These arguments must keep the order that OrderUpdate's constructor and its parcel
            // reader (ParcelCreator kind 9) use, which reads string, string, int, four strings, a
            // boolean and an int.
            val params = OrderUpdate(
                box.message, box.name, box.sendingReasonType, model.orderIdHashed, model.orderItemIdHashed,
                model.customerIdHashed, buttonText, model.hasDisputeRequest, box.buttonType
            )
            rows.add(
                OrderUpdateState(
                    AdditionalOrderUpdateState(
                        resources.getString(R.string.order_update_title_message),
                        buttonText,
                        text { builder -> builder.addGroupWithBlock { it.getResultChannelLabelSuffix(box) } }
                    ),
                    ActionGlobalCardMessageSheet(params),
                    isActivateButton = false,
                    isShowCalendar = true
                )
            )
        }

        // The receiver row hands the whole receiver box to the where-to-go sheet, together with
        // the order's hashed ids.
        model.receiverAddressBox?.let { box ->
            val buttonText = textResolver.getUpdateLabel(box.buttonType, box.isUpdateable)
            // A cargo delivery (delivery type 2) is sent to an address, not handed over in person.
            val args = OrderTrackArg(
                model.orderIdHashed, model.customerIdHashed, model.orderItemIdHashed, box,
                model.deliveryType == 2, buttonText, model.hasDisputeRequest, box.buttonType
            )
            rows.add(
                OrderUpdateState(
                    AdditionalOrderUpdateState(
                        resources.getString(R.string.order_update_title_receiver),
                        buttonText,
                        text { it.getUpdatableChannelSectionItems(box) }
                    ),
                    ActionGlobalWhereToGoSheet(args, null),
                    isActivateButton = false,
                    isShowCalendar = true
                )
            )
        }

        // The sender row's argument order differs from the receiver's: customer id, order item id,
        // box, then order id; each follows its own constructor.
        model.senderInvoiceAddressBox?.let { box ->
            val buttonText = textResolver.getUpdateLabel(box.buttonType, box.isUpdateable)
            val args = SenderInfoArguments(
                model.customerIdHashed, model.orderItemIdHashed, box, model.orderIdHashed,
                box.exemptMessage, buttonText, model.hasDisputeRequest, box.buttonType
            )
            // The sender row uses a NavigationAction built from a raw destination id and the
            // directions' arguments bundle, instead of the directions object that the card message
            // and receiver rows pass.
            rows.add(
                OrderUpdateState(
                    AdditionalOrderUpdateState(
                        resources.getString(R.string.order_update_title_sender),
                        buttonText,
                        text { builder -> builder.addGroupWithBlock { it.plainText(box.formattedAddressLine) } }
                    ),
                    NavigationAction(R.id.action_global_senderInfoFragment, ActionGlobalSenderInfoFragment(args).arguments),
                    isActivateButton = false,
                    isShowCalendar = true
                )
            )
        }

        // Each personalize image gets its list index as id and a quantity of 1; null image or text
        // lists count as empty.
        model.personalize?.let { personalize ->
            val images = personalize.images.orEmpty().mapIndexedTo(ArrayList()) { index, image -> Item(index, image, 1) }
            // This row's label comes from the plain update string rather than textResolver, and is
            // null when the box is not updatable.
            rows.add(
                PersonalizeState(
                    AdditionalOrderUpdateState(
                        resources.getString(R.string.customize_info),
                        if (personalize.isUpdatable) resources.getString(R.string.update) else null,
                        text { builder ->
                            personalize.texts.orEmpty().forEach { nameValue ->
                                builder.addGroupWithBlock { it.plainText(nameValue.name.orEmpty()); it.spacer(); it.plainText(nameValue.value.orEmpty()) }
                            }
                        }
                    ),
                    images
                )
            )
        }

        // The keep-order row always comes last and carries the button model unchanged.
        model.reserveOrderButton?.let { rows.add(KeepOrderState(it)) }

        // With no warning and no optional boxes, the list holds only the product row.
        return rows
    }

    /** The date picker, opened to activate the order or to change its delivery time. */
    private fun datePicker(model: OrderUpdateModel, isActivate: Boolean, buttonText: String, buttonType: Int) =
        NavigationAction(
            R.id.datePickerFragment,
            DatePickerFragmentArgs(
                DatePickerUpdateParams(model.orderIdHashed, model.customerIdHashed, isActivate, buttonText, model.hasDisputeRequest, buttonType)
            ).toBundle()
        )

    /** The rows that [rows] adds, as one text with 8 dp between empty-line rows. */
    private fun text(rows: (RichTextBuilder) -> Unit): CharSequence =
        buildOrderDetailText({ rows(it as RichTextBuilder) }, 8.toPx)
}
