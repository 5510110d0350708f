/*
 * Bundles many small callbacks into one Function1 class: each instance holds an integer kind and
 * two captured values, and invoke picks the branch for that kind, casts the captured values and
 * the input to the types that branch expects, and acts on them. Most branches do a side effect,
 * such as filling an alert dialog builder passed in as input, navigating, or forwarding a click to
 * an adapter or listener, and then return Unit. Kinds 1 and 6 through 9 instead return a value: an
 * Observable, a copied CancelRefundState, or the coupon mapping result. No state is kept between
 * calls beyond the two constructor values, so one instance can be invoked many times. Kind 10
 * creates a nested instance of kind 11 to write one of its rows.
 */
package app.callbacks3

import alertdialogs.AlertBuilder
import android.text.SpannableString
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import cancelclicks.CancelClick
import cancelrefund.CancelForm
import cancelrefund.CancelRefundMapper
import cancelrefund.CancelRefundState
import cancelrefund.CancelRefundViewModel
import cancelrefund.PaymentText
import cancelrefund.PriceText
import cancelrefund.ReasonOption
import cancelrefund.RefundNote
import cancelrefund.RefundSummary
import cardmessageform.CardMessageDraft
import cardtext.CardMessageRow
import cardtext.CardMessageTextBuilder
import cardviews.CardViewHolder
import clickadapters.ClickAdapter
import collectiondelete.DeleteCollectionAction
import com.base.widget.ProductSummary
import com.rallemex.rallemex.R
import com.rallemex.rallemex.changepassword.ChangePasswordFragment
import com.rallemex.rallemex.network.model.ExtraItem
import com.rallemex.rallemex.network.model.ReminderModel
import com.rallemex.rallemex.network.usecases.address.AddressVerifyUseCase
import com.rallemex.rallemex.network.usecases.checkout.CardMessageOrderGetUseCase
import com.rallemex.rallemex.network.usecases.coupon.BranchCouponsGetUseCase
import com.rallemex.rallemex.torvitra.TorviTraFragment
import com.rallemex.rallemex.ui.cytalia.ProductQuestionsAndAnswersFragment
import com.rallemex.rallemex.ui.auth.RegisterFragment
import com.rallemex.rallemex.ui.checkout.cardMessage.CardMessageSheet
import com.rallemex.rallemex.ui.checkout.city.CitySearchFragment
import com.rallemex.rallemex.ui.checkout.city.CitySearchSheet
import com.rallemex.rallemex.ui.collection.CollectionTabItemFragment
import com.rallemex.rallemex.ui.collection.CollectionTabMenuActionBuilder
import com.rallemex.rallemex.ui.reminder.list.ReminderListFragment
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import com.rallemex.data.models.KeyValue
import com.rallemex.shared.managers.model.WishlistCollectionEventPage
import androidx.navigation.Navigation
import com.google.android.material.card.MaterialCardView
import confirmcallbacks.ConfirmCallback
import customize.CustomizeOption
import customizedialogs.RemainingImagesCallback
import deferred.DeferredAction
import dialogactions.CloseAction
import dialogclick.DialogClickHandler
import dialogdismiss.DismissClickHandler
import directions.AppDirections
import directions.NavigationRequest
import dismisslisteners.FragmentDismissListener
import extensions.choose
import extensions.isNullOrZero
import extensions.updateValue
import filters.FilterState
import formcontrols.FormController
import fragmentdialogs.FragmentDialogs
import imagepicker.PickResult
import io.reactivex.Observable
import itemclicks.ItemClickListener
import labels.LabelValueFormatter
import listholders.ItemHolder
import listitems.ItemEntry
import listitems.ItemRow
import mappers.ValueMappers
import model.CardMessageInfo
import model.CardMessageResult
import model.CouponResponse
import model.FilterOption
import model.ImageUploadItem
import model.MenuItemModel
import model.OrderCancellation
import model.ProductItem
import model.RefundDetail
import model.SelectedFilter
import model.WishlistCollection
import navext.navigateTo
import navhelpers.NavHelpers
import notes.NoteEvent
import notes.NoteItemHolder
import app.torvitra.FormField
import orderforms.OrderEntry
import orders.OrderAdapter
import orders.OrderIdClicked
import orders.OrderPositionClicked
import orders.OrderViewHolder
import questionerrors.QuestionError
import refund.CancellationDetail
import reporting.ErrorReporter
import app.payment.ResultMapper
import rxfunctions.RxFunction
import selection.SelectableAdapter
import selection.SelectableViewHolder
import sheetbindings.InfoSheetBinding
import sheets.InfoSheet
import spans.Spans
import spanstyle.SpanStyles
import textdsl.ParagraphScope
import textdsl.RowScope
import throttle.ClickThrottle
import throttle.ThrottledClick
import uploads.UploadedImagesHolder

/** Runs one of several callbacks, chosen by [kind], on the two captured values and the input. */
@Suppress("UNCHECKED_CAST")
class IdentityTransformer(val kind: Int, val first: Any?, val second: Any?) : Function1<Any?, Any?> {
    /**
     * The casts are unchecked: if kind and the runtime types of first, second or input do not
     * match the branch, invoke throws ClassCastException at the first cast. Any kind outside
     * 0..28, negatives included, falls to the else branch, which calls the ItemHolder's onClick
     * with the ItemEntry's item. Callers that use the result must know which kinds return
     * something other than Unit.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            // The input is ignored; the captured row's item is selected on the controller each
            // time this runs.
            28 -> { val controller = first as FormController; val row = second as ItemRow; controller.select(row.item); return Unit }
            // Fills the dialog builder passed in as input with a fixed title, the captured message
            // and an OK button whose CloseAction is bound to the fragment; the builder is not
            // built or shown here, so the caller must do that.
            27 -> { val message = first as String; val fragment = second as RegisterFragment; val builder = input as CSMaterialAlertDialogBuilder; builder.setTitle(R.string.warning_info); builder.setMessage(message); builder.setPositiveButton(R.string.warning_okay, CloseAction(19, fragment)); return Unit }
            // The value is stored and the error flag cleared before refresh, so the controller
            // redraws the field in its corrected state; if the order were reversed, the old error
            // would still be shown.
            26 -> { val field = first as FormField; val controller = second as FormController; val value = input as KeyValue; field.selectedValue = value; field.hasError = false; controller.refresh(field); return Unit }
            // Reports the entry's id, not its position, so the event stays correct even if the
            // list shifts before it is handled.
            25 -> { val adapter = first as OrderAdapter; val entry = second as OrderEntry; adapter.onEvent.invoke(OrderIdClicked(entry.id)); return Unit }
            // The position is read from bindingAdapterPosition when the click happens, not when
            // the holder was bound; RecyclerView reports NO_POSITION (-1) if the holder is not
            // bound at that moment.
            24 -> { val adapter = first as OrderAdapter; val holder: RecyclerView.ViewHolder = second as OrderViewHolder; adapter.onEvent.invoke(OrderPositionClicked(holder.bindingAdapterPosition)); return Unit }
            // Same dialog shape as kind 27, except that the title is resolved to a string through
            // the fragment instead of being passed as a resource id.
            23 -> { val fragment = first as ChangePasswordFragment; val message = second as String; val builder = input as CSMaterialAlertDialogBuilder; builder.setTitle(fragment.getString(R.string.warning_info)); builder.setMessage(message); builder.setPositiveButton(R.string.warning_okay, CloseAction(18, fragment)); return Unit }
            // The chosen label is compared with the first two entries of btnActionStrArray: the
            // first opens the reminder form, passing whether a model exists together with the
            // model, and the second asks for confirmation before running the deferred delete. Any
            // other string does nothing.
            22 -> { val fragment = first as ReminderListFragment; val model = second as ReminderModel?; val action = input as String; if (action == fragment.btnActionStrArray.value[0]) { fragment.navigateTo(AppDirections.reminderForm(model != null, model)) } else if (action == fragment.btnActionStrArray.value[1]) { val delete = DeferredAction(12, fragment, model); FragmentDialogs.showConfirmation(fragment, false, ConfirmCallback(1, delete)) }; return Unit }
            // Builds a SelectedFilter from the captured key and the option's name, selected flag
            // and value, then pushes it into the state's selectedFilter holder through
            // updateValue.
            21 -> { val key = first as String; val state = second as FilterState; val option = input as FilterOption; val selected = SelectedFilter(key, option.name(), option.isSelected(), option.value()); updateValue(state.selectedFilter, selected); return Unit }
            // Branches on the action's ordinal. 0 opens the collection detail for this collection
            // from the collection home page, and 1 hands the collection to the fragment for
            // editing. 2 and 3 show the same cancelable delete dialog and differ only in the
            // boolean first argument given to DeleteCollectionAction (false or true). An ordinal
            // above 3 throws NoWhenBranchMatchedException.
            20 -> { val fragment = first as CollectionTabItemFragment; val collection = second as WishlistCollection; val action = input as CollectionTabMenuActionBuilder.Actions; when (action.ordinal) { 0 -> { val id = collection.id(); val name = collection.name(); fragment.navigateTo(AppDirections.collectionDetail(id, name, false, WishlistCollectionEventPage.CollectionHome)) }; 1 -> { fragment.onEditCollection(collection) }; 2 -> { val context = fragment.requireContext(); val delete = DeleteCollectionAction(false, fragment, collection); val dialog = AlertBuilder(context); dialog.setIcon(R.drawable.vc_delete_red); dialog.setTitle(R.string.own_collection_delete_); dialog.setMessage(R.string.collection_delete_message); dialog.setPositiveButton(R.string.collection_admit, ClickAdapter(13, delete)); dialog.setNegativeButton(R.string.warning_give_up, CancelClick(15)); dialog.cancelable = true; dialog.build().show() }; 3 -> { val context = fragment.requireContext(); val delete = DeleteCollectionAction(true, fragment, collection); val dialog = AlertBuilder(context); dialog.setIcon(R.drawable.vc_delete_red); dialog.setTitle(R.string.own_collection_delete_); dialog.setMessage(R.string.collection_delete_message); dialog.setPositiveButton(R.string.collection_admit, ClickAdapter(13, delete)); dialog.setNegativeButton(R.string.warning_give_up, CancelClick(15)); dialog.cancelable = true; dialog.build().show() }; else -> throw NoWhenBranchMatchedException() }; return Unit }
            // Shows the address warning's own message with a fixed title; the OK button's
            // CloseAction is bound to the captured sheet.
            19 -> { val warning = first as AddressVerifyUseCase.Warning; val sheet = second as CitySearchSheet; val builder = input as CSMaterialAlertDialogBuilder; builder.setMessage(warning.message); builder.setTitle(R.string.warning_info); builder.setPositiveButton(R.string.warning_okay, CloseAction(16, sheet)); return Unit }
            // Same as kind 19, but the CloseAction is bound to the captured fragment instead of a
            // sheet.
            18 -> { val warning = first as AddressVerifyUseCase.Warning; val fragment = second as CitySearchFragment; val builder = input as CSMaterialAlertDialogBuilder; builder.setMessage(warning.message); builder.setTitle(R.string.warning_info); builder.setPositiveButton(R.string.warning_okay, CloseAction(15, fragment)); return Unit }
            // The sheet is created and its content view set outside runCatching, but the text
            // assignments and show run inside it. Any exception there, including the invalid-title
            // one, is passed to ErrorReporter and not rethrown. Because show is the last step, the
            // sheet appears only if filling it succeeded.
            17 -> { val fragment = first as TorviTraFragment; val rules = second as SpannableString; val context = fragment.requireContext(); val title = fragment.requireContext().getString(R.string.uploaded_image_rules); val sheet = InfoSheet(context, R.style.CS_Sheet); val binding = InfoSheetBinding.inflate(LayoutInflater.from(context)); val messageView = binding.messageText; val titleView = binding.titleText; sheet.setContentView(binding.rootLayout); val result = runCatching { if (title != null) { titleView.text = title } else { throw IllegalArgumentException("Invalid title type: " + CharSequence::class) }; messageView.text = rules; sheet.show() }; val reporter = ErrorReporter.getInstance(); val error = result.exceptionOrNull(); if (error != null) { reporter.record(error) }; return Unit }
            // When the view model is read-only, nothing happens. Otherwise each image string is
            // wrapped as an ExtraItem with no other data, and the array opens the image preview
            // under the customize-images title.
            16 -> { val fragment = first as TorviTraFragment; val images = second as List<String>; if (!fragment.viewModel.isReadOnly) { val navController = NavHelpers.navController(fragment); val items = images.map { image -> ExtraItem(image, null, null) }; navController.navigate(AppDirections.imagePreview(R.string.product_customize_images_title, items.toTypedArray())) }; return Unit }
            // In multi-upload mode with no single image slot chosen (selectedImageIndex == -1), a
            // completed pick is added to pendingImages before the remaining count is worked out.
            // Example: 4 required, 1 pending, 2 picked gives 3 pending and 1 remaining, so a
            // warning with 1 is shown and onComplete is passed to it. An empty pick with pending
            // images completes at once, and an empty pick with nothing pending just returns. Every
            // path in that mode returns early, so addImages is reached only for picks that are not
            // completed, or outside that mode.
            15 -> { val fragment = first as TorviTraFragment; val option = second as CustomizeOption; val result = input as PickResult; val images = result.images; if (result.isCompleted) { val viewModel = fragment.viewModel; val pending = fragment.pendingImages; if (viewModel.selectedImageIndex == -1 && fragment.viewModel.isMultiUpload.value) { if (images.isEmpty() && pending.isEmpty()) { return Unit }; pending.addAll(images); val onComplete = DeferredAction(11, fragment, option); val remaining = fragment.viewModel.requiredImageCount(fragment.navArgs.product) - pending.size; val hasRemaining = remaining > 0; if (images.isEmpty() && !pending.isEmpty()) { onComplete.invoke(); return Unit }; if (hasRemaining) { FragmentDialogs.showWarning(fragment, false, false, RemainingImagesCallback(fragment, remaining, option, onComplete), 7); return Unit }; onComplete.invoke(); return Unit } }; if (!images.isEmpty()) { fragment.addImages(images, option) }; return Unit }
            // The click runs only if at least 100 ms have passed since lastClickTime. For example,
            // a last click at 1000 and now 1050 is skipped, while now 1100 runs. This branch only
            // reads lastClickTime and never sets it.
            14 -> { val throttle = first as ClickThrottle; val click = second as ThrottledClick; val holder = input as RecyclerView.ViewHolder; if (System.currentTimeMillis() - throttle.lastClickTime >= 100L) { click.invoke(holder) }; return Unit }
            // Keeps a single selection. Tapping the already-selected position does nothing.
            // Otherwise the previous position, if any (-1 means none), is redrawn with the
            // "UNSELECTED" payload, the tapped card is marked selected, and the new position is
            // stored and reported. Example: selected 2, tap 5 notifies 2, then stores 5 and calls
            // onSelect(5).
            13 -> { val adapter = first as SelectableAdapter; val holder = second as SelectableViewHolder; if (adapter.selectedPosition != holder.bindingAdapterPosition) { val previous = adapter.selectedPosition; if (previous > -1) { adapter.notifyItemChanged(previous, "UNSELECTED") }; (holder.binding.card as MaterialCardView).isSelected = true; val position = holder.bindingAdapterPosition; adapter.selectedPosition = position; adapter.onSelect.invoke(position) }; return Unit }
            // Wraps the typed input with the captured note into a NoteEvent and sends it through
            // the holder's onEvent.
            12 -> { val holder = first as NoteItemHolder; val note = second as String; val text = input as String; holder.onEvent.invoke(NoteEvent(text, note)); return Unit }
            // Appends the label and the owner name joined as they are, with no separator added
            // here, so any spacing must already be part of the label string.
            11 -> { val label = first as String; val card = second as CardMessageInfo.Card; val row = input as RowScope; Spans.appendText(row, label + card.ownerName()); return Unit }
            // Always adds the CardMessageRow row for the card. A second row with the localized
            // owner label is added only when the owner name is not empty, and that row's content
            // is written by a nested kind 11 instance.
            10 -> { val card = first as CardMessageInfo.Card; val textBuilder = second as CardMessageTextBuilder; val paragraph = input as ParagraphScope; paragraph.row(CardMessageRow(3, card)); if (card.ownerName().isNotEmpty()) { val label = textBuilder.resources.getString(R.string.message_card_owner_name); paragraph.row(IdentityTransformer(11, label, card)) }; return Unit }
            // Delegates to the use case's static mapCoupons with the captured params and the
            // response, and returns its result instead of Unit.
            9 -> { val useCase = first as BranchCouponsGetUseCase; val params = second as BranchCouponsGetUseCase.Params; val response = input as CouponResponse; return BranchCouponsGetUseCase.mapCoupons(useCase, params, response) }
            // A product summary is built only when both product and price exist; otherwise it is
            // null. Payment text is built from payment without a null check, and missing insurance
            // becomes an empty string. The returned copy clears cancelForm and has no refund note.
            8 -> { val viewModel = first as CancelRefundViewModel; val detail = second as CancellationDetail; val state = input as CancelRefundState; val mapper = viewModel.mapper; val product = detail.product(); val price = detail.price(); val summary = if (product != null && price != null) { val image = product.imageUrl(); val name = product.name(); val quantity = price.quantity(); val amount = price.price(); val label = mapper.resources.getString(R.string.cancellation_refund_cancel_reason); val reason = price.reason(); val priceSpan = Spans.build(SpanStyles.withSize(12), PriceText("", LabelValueFormatter(label, reason, 5), mapper, quantity, amount)); ProductSummary(image, name, priceSpan) } else { null }; val payment = detail.payment(); val paymentText = Spans.build(SpanStyles.withSize(6), PaymentText(payment, 0)); val insurance = detail.insurance(); val insuranceText: CharSequence = if (insurance != null) CancelRefundMapper.formatInsurance(insurance) else ""; return state.copy(cancelForm = null, summary = RefundSummary(summary, paymentText, insuranceText, null)) }
            // Unlike kind 8, this adds the order number to the price text, uses the refund-reason
            // label, turns a missing payment into an empty string, and attaches a RefundNote built
            // from the detail's note and link fields. cancelForm is cleared here too.
            7 -> { val viewModel = first as CancelRefundViewModel; val detail = second as RefundDetail; val state = input as CancelRefundState; val mapper = viewModel.mapper; val product = detail.product(); val price = detail.price(); val summary = if (product != null && price != null) { val image = product.imageUrl(); val name = product.name(); val quantity = price.quantity(); val orderNumber = detail.price()?.orderNumber().toString(); val amount = price.price(); val label = mapper.resources.getString(R.string.cancellation_refund_refund_reason); val reason = price.reason(); val priceSpan = Spans.build(SpanStyles.withSize(12), PriceText(orderNumber, LabelValueFormatter(label, reason, 5), mapper, quantity, amount)); ProductSummary(image, name, priceSpan) } else { null }; val payment = detail.payment(); val paymentText: CharSequence = payment?.let { Spans.build(SpanStyles.withSize(6), PaymentText(it, 0)) } ?: ""; val insurance = detail.insurance(); val insuranceText: CharSequence = if (insurance != null) CancelRefundMapper.formatInsurance(insurance) else ""; val note = RefundNote(detail.noteTitle(), detail.noteText(), detail.linkText(), detail.linkUrl()); return state.copy(cancelForm = null, summary = RefundSummary(summary, paymentText, insuranceText, note)) }
            // Only the first reason group is used. Null or empty groups give a null group and no
            // options, and each reason becomes an unselected ReasonOption. The reason title
            // follows page.isRefund(). The returned copy takes its selection from the view model's
            // current state, not from the input state.
            6 -> { val viewModel = first as CancelRefundViewModel; val detail = second as OrderCancellation; val state = input as CancelRefundState; val mapper = viewModel.mapper; val groups = detail.reasonGroups(); val group = (groups ?: emptyList()).firstOrNull(); val image = detail.productImage(); val name = detail.productName(); val priceText = detail.priceText() ?: ""; val quantity = detail.quantity(); val price = detail.price(); val priceSpan = Spans.build(SpanStyles.withSize(12), PriceText(priceText, ValueMappers(24), mapper, quantity, price)); val product = ProductSummary(image, name, priceSpan); val reasons = group?.reasons(); val options = (reasons ?: emptyList()).map { reason -> ReasonOption(reason.id(), reason.text(), false, reason) }; val refundMethod = detail.refundMethod(); val notification = detail.notification(); val isRefund = mapper.page.isRefund(); val isRefundForm = mapper.page.isRefund(); val reasonTitle = mapper.resources.getString(choose(mapper.page.isRefund(), R.string.cancellation_refund_refund_reason, R.string.cancellation_refund_cancel_reason)); return state.copy(cancelForm = CancelForm(product, options, group, refundMethod, notification, isRefund, isRefundForm, emptyList(), reasonTitle), selection = viewModel.currentState().selection) }
            // For each image, the remote url is used if present, otherwise the local file's URI
            // string; images with neither are dropped. A null image list gives an empty list,
            // which is passed with a null first argument.
            5 -> { val holder = first as UploadedImagesHolder; val item = second as ImageUploadItem; val onImagesClick = holder.onImagesClick; val images = item.images(); val urls = images?.mapNotNull { image -> image.url() ?: image.file?.toURI()?.toString() } ?: emptyList(); onImagesClick.invoke(null, urls); return Unit }
            // The NavController is found from the card's root view, so this needs that view to be
            // attached inside a navigation host when it runs.
            4 -> { val holder = first as CardViewHolder; val product = second as ProductItem; val card = holder.binding.rootView as MaterialCardView; Navigation.findNavController(card).navigate(NavigationRequest(CardMessageItemDirections(product))); return Unit }
            // Sets only the icon, the error message and a dismiss listener bound to the fragment;
            // no buttons are added here.
            3 -> { val error = first as QuestionError; val fragment = second as ProductQuestionsAndAnswersFragment; val builder = input as CSMaterialAlertDialogBuilder; builder.setIcon(R.drawable.vc_warning_orange); builder.setMessage(error.message); builder.setOnDismissListener(FragmentDismissListener(2, fragment)); return Unit }
            // Forwards the captured menu item to the listener; the input is ignored.
            2 -> { val listener = first as ItemClickListener; val item = second as MenuItemModel; listener.onItemClick(item); return Unit }
            // Chooses the count's source. For an order card-message screen with a null or zero
            // count, the count is fetched through the order use case and mapped. Otherwise the
            // captured count is emitted directly. Either stream is then mapped together with the
            // input result. The returned Observable does nothing until someone subscribes to it.
            1 -> { val viewModel = first as CardMessageViewModel; val count = second as Int?; val result = input as CardMessageResult; val params = (viewModel.uiState.value as CardMessageUiState).params; val observable: Observable<*> = if (params is OrderCardMessageParams && isNullOrZero(count)) { viewModel.cardMessageOrderGetUseCase.execute(CardMessageOrderGetUseCase.Params(params.orderId, params.orderItemId, params.productCode)).map(RxFunction(13, ValueMappers(10))) } else { Observable.just(count!!) }; return observable.map(RxFunction(12, ResultMapper(9, result))) }
            // Builds a yes/no warning: yes hands the sheet and the draft to DialogClickHandler,
            // and no uses a DismissClickHandler; the builder is left for the caller to show.
            0 -> { val sheet = first as CardMessageSheet; val draft = second as CardMessageDraft; val builder = input as CSMaterialAlertDialogBuilder; builder.setTitle(sheet.getString(R.string.card_message_sheet_warning_title)); builder.setMessage(sheet.getString(R.string.card_message_sheet_warning_message)); builder.setPositiveButton(R.string.warning_yes, DialogClickHandler(6, sheet, draft)); builder.setNegativeButton(R.string.warning_no, DismissClickHandler(5)); return Unit }
            else -> { val holder = first as ItemHolder; val entry = second as ItemEntry; (holder.onClick as Function1<Any?, Any?>).invoke(entry.item); return Unit }
        }
    }
}
