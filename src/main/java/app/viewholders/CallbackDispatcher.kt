/*
 * Routes many small callbacks through one function object. Each instance holds a handler number
 * and two captured values, and invoke casts those values and its single argument to the types that
 * branch expects, then runs it. Callers pick the branch by number: the view holders in this
 * package use 0, 1 and 2 for clicks, and branch 12 builds its own instances with 13, one per
 * bullet row. Branches either return the result of a use case or repository call, or do a side
 * effect such as navigating, setting up an alert dialog builder or filling rich-text rows, and
 * then return Unit. A value of the wrong type in first, second or arg throws ClassCastException at
 * its cast, and any number with no branch of its own falls to the media-adapter branch.
 */
package app.viewholders

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.binding.OrderSurveyBinding
import app.datepicker.ActionInvoker
import app.datepicker.ErrorResult
import app.datepicker.NextAvailableError
import app.filter.AddToCartUseCase
import app.flow.BucketMedia
import app.flow.FolderItem
import app.gallery.media.MediaAdapter
import app.gallery.ui.GalleryMediaAdapter
import supportitems.SupportItem
import supportitems.SupportOrderItem
import supportitems.SupportPromptItem
import app.lists.FilterAdapter
import app.lists.FilterCheckBoxViewHolder
import app.lists.OnClickCheckBox
import app.model6.CreditCardMessageResponse
import app.model6.InfoModel
import com.rallemex.rallemex.network.model.LoginResponse
import app.model6.LoyaltyInfoModal
import app.model6.Offer
import app.model6.ProductDetail
import app.model6.ProductListCategoryViewModel
import app.model6.ProductViewModel
import app.model6.UploadUrlsResponse
import app.navigation.directions.ActionGlobalSearchFragment
import app.navigation.directions.guestOrderAction
import app.productlist.ProductListViewState
import app.spans.Bullet
import app.spans.RichTextBuilder
import app.spans.Row
import app.spans.RowItem
import app.ui3.ifElse
import clicks.ClickLambda
import com.base.views.NoDataView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.datepicker.DatePickerFragment
import com.rallemex.rallemex.network.model.DatePickerDateItems
import com.rallemex.rallemex.network.model.LoginType
import com.rallemex.rallemex.network.model.LoyaltyTransaction
import com.rallemex.rallemex.network.model.RegisterModel
import com.rallemex.rallemex.network.model.ReminderModel
import com.rallemex.rallemex.network.model.RootFilter
import com.rallemex.rallemex.network.usecases.auth.LoginUseCase
import com.rallemex.rallemex.network.usecases.auth.PostLoginUseCase
import com.rallemex.rallemex.network.usecases.auth.RegisterUseCase
import com.rallemex.rallemex.network.usecases.products.ProductGetUseCase
import com.rallemex.rallemex.network.usecases.products.ProductListUseCase
import com.rallemex.rallemex.network.usecases.products.ProductRealtimeMarketingGetUseCase
import com.rallemex.rallemex.network.usecases.reminder.ReminderPostUseCase
import com.rallemex.rallemex.network.usecases.review.ReviewFilePostUseCase
import com.rallemex.rallemex.tune.TuneLinkCreateFragment
import com.rallemex.rallemex.ui.cards.edit.CardEditFragment
import com.rallemex.rallemex.ui.cards.list.CardsStoredFragment
import com.rallemex.rallemex.ui.products.list.ProductListFragment
import com.rallemex.rallemex.ui.verifyemail.UserVerifyEmailSheet
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import com.rallemex.data.models.KeyValue
import com.rallemex.shared.managers.model.AnalyticsIvrPage
import confirmations.ConfirmLambda
import app.deeplink.navigateToDeepLink
import dialogs.DialogAction
import app.ui3.dpToPx
import dispatch.TaskRunnable
import gallery.folders.GalleryFolderAdapter
import androidx.navigation.Navigation
import navigation.navController
import personalization.PersonalizationRepository
import reflect.annotations.ByteWriter
import richtext.plainText
import richtext.spacer
import richtext.styledText
import scheduling.RunnableHost
import textstyles.StyleLambda
import ui.datepicker.DatePickerDateAdapter

/**
 * The roles of first and second change from branch to branch: most branches put the owner object
 * in first and the item or request in second, but some swap them, so check the casts before
 * reusing a number.
 */
class CallbackDispatcher(
    val handler: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {
    /**
     * arg is the value given at call time. It is a View for click branches, a dialog builder,
     * RichTextBuilder or Row for UI-building branches, and a response, map or list for use-case
     * branches.
     */
    override fun invoke(arg: Any?): Any? {
        return when (handler) {
            0 -> {
                val adapter = first as SupportListAdapter
                val item = second as SupportPromptItem
                // The cast only checks that arg is a View; a click arriving with any other
                // argument throws here.
                arg as View
                // The !! makes a null adapter handler throw NullPointerException, unlike branch 2,
                // which tolerates null.
                val fragment = adapter.handler!!.fragment
                val isSupport = item.showFaq
                // showFaq is passed to ifElse to choose between the Support and ContactUs
                // analytics pages, and the page is tracked before navigation starts.
                fragment.analyticsManager.trackIvrPage(isSupport.ifElse(AnalyticsIvrPage.Support, AnalyticsIvrPage.ContactUs))
                // The controller is looked up from the clicked view, so the view must sit inside a
                // navigation host or the lookup throws.
                Navigation.findNavController(arg).navigate(R.id.ivrFragment)
                Unit
            }
            1 -> {
                val holder = first as OrderItemViewHolder
                val item = second as SupportOrderItem
                arg as View
                val root = (holder.binding as OrderSurveyBinding).root
                // A null order throws here. The order holder sets this click only inside
                // item.order?.apply, so a bound item has a non-null order.
                root.findNavController().navigate(guestOrderAction(item.order!!.id.toString()))
                Unit
            }
            2 -> {
                val adapter = first as SupportListAdapter
                val item = second as SupportItem
                arg as View
                // With no handler set on the adapter, the click is silently ignored.
                adapter.handler?.invoke(item)
                Unit
            }
            3 -> {
                // Returns whatever resolveLogin produces for this login type and response.
                LoginUseCase.resolveLogin(first as LoginUseCase, second as LoginType, arg as LoginResponse)
            }
            4 -> {
                (first as RegisterUseCase).chooseRegisterSource(second as RegisterModel, arg as RegisterModel)
            }
            5 -> {
                (second as PostLoginUseCase).sendLoginAnalytics(first as PostLoginUseCase.Request, arg as PostLoginUseCase.Result)
                Unit
            }
            6 -> {
                // The map arrives as arg and is passed to createProductsObservable, whose result
                // is returned.
                ProductListUseCase.createProductsObservable(first as ProductListUseCase, second as ProductGetUseCase.Request, arg as Map<String, String>)
            }
            7 -> {
                with(first as AddToCartUseCase) { (arg as ProductDetail).toResult(second as AddToCartUseCase.Request) }
            }
            8 -> {
                (first as ProductGetUseCase).insertAds(arg as List<ProductViewModel>, second as ProductListCategoryViewModel)
            }
            9 -> {
                (first as ProductRealtimeMarketingGetUseCase).fetchMarketingSource(second as ProductRealtimeMarketingGetUseCase.Request, arg as List<String?>)
            }
            10 -> {
                (first as RunnableHost).handler.removeCallbacks(second as TaskRunnable)
                Unit
            }
            11 -> {
                val response = first as CreditCardMessageResponse
                val fragment: Fragment = second as CardEditFragment
                val builder = arg as CSMaterialAlertDialogBuilder
                var title = response.title
                // An empty server title falls back to the warning_info string. The message and
                // button text are used as sent.
                if (title.length == 0) {
                    title = fragment.getString(R.string.warning_info)
                }
                builder.setTitle(title)
                builder.setMessage(response.message)
                builder.setPositiveButton(response.buttonText, DialogAction(0))
                builder.setNegativeButton(R.string.order_track_cancel_negative_text, null)
                // The dialog is set as non-cancelable, so it is closed through its buttons.
                builder.setCancelable(false)
                Unit
            }
            12 -> {
                val modal = first as LoyaltyInfoModal
                val writer = second as ByteWriter
                val paragraph = arg as RichTextBuilder
                // The title row is built and appended before any bullet rows, so it always comes
                // first in the paragraph.
                val row = Row(ArrayList<RowItem>())
                row.styledText(modal.title, StyleLambda(24))
                paragraph.items.add(row)
                val items: List<String>? = modal.items
                // One group is added per string, each through a new dispatcher with handler 13
                // that captures the same writer. A null or empty items list leaves a paragraph
                // with only the title.
                if (items != null) {
                    for (text in items) {
                        paragraph.addGroupWithBlock { CallbackDispatcher(13, writer, text)(it) }
                    }
                }
                Unit
            }
            13 -> {
                val writer = first as ByteWriter
                val text = second as String
                val row = arg as Row
                // The writer's context must be an Android Context. It supplies the white color and
                // the grid_1 pixel size, while the 2 and 3 dp values are converted to pixels for
                // the Bullet.
                val color = (writer.context as Context).getColor(R.color.white)
                val radius = 2.dpToPx()
                val gap = 3.dpToPx()
                val dimensionPixelSize = (writer.context as Context).resources.getDimensionPixelSize(R.dimen.grid_1)
                // The Bullet is added before the text, so each row reads bullet then text.
                row.items.add(Bullet(dimensionPixelSize, color, radius, gap))
                row.plainText(text)
                Unit
            }
            14 -> {
                val error = first as ErrorResult
                val fragment = second as DatePickerFragment
                val builder = arg as CSMaterialAlertDialogBuilder
                builder.setCancelable(false)
                builder.setTitle(R.string.warning_info)
                // error must be a NextAvailableError for its message; any other ErrorResult throws
                // here.
                builder.setMessage((error as NextAvailableError).message)
                builder.setNegativeButton(R.string.warning_cancel, null)
                // The positive button hands the fragment and error to ConfirmLambda; the negative
                // button has no listener.
                builder.setPositiveButton(R.string.go_on, ConfirmLambda(1, fragment, error))
                Unit
            }
            15 -> {
                val response = first as CreditCardMessageResponse
                val fragment: Fragment = second as CardsStoredFragment
                val builder = arg as CSMaterialAlertDialogBuilder
                val title: String
                // The title falls back to warning_info when the server title is empty, the same
                // rule as branch 11.
                if (response.title.length == 0) {
                    title = fragment.getString(R.string.warning_info)
                } else {
                    title = response.title
                }
                builder.setTitle(title)
                // An empty message switches the whole dialog. For example, with an empty title and
                // empty message, the dialog shows warning_info, alternativeMessage and a single
                // okay button. With a non-empty message, it shows that message, the server's
                // button text and a cancel button.
                builder.setMessage(if (response.message.length == 0) response.alternativeMessage else response.message)
                if (response.message.length == 0) {
                    builder.setPositiveButton(R.string.warning_okay, ClickLambda(5, fragment))
                } else {
                    builder.setPositiveButton(response.buttonText, DialogAction(1))
                    builder.setNegativeButton(R.string.order_track_cancel_negative_text, null)
                }
                Unit
            }
            16 -> {
                val sheet = first as UserVerifyEmailSheet
                val info = second as InfoModel
                // info.link is opened as a deep link through the sheet's nav controller.
                sheet.navController().navigateToDeepLink(info.link)
                Unit
            }
            17 -> {
                val adapter = first as GalleryMediaAdapter
                val media = second as BucketMedia
                arg as View
                adapter.onItemClicked(media)
                Unit
            }
            18 -> {
                val dateItem = second as DatePickerDateItems
                val adapter = first as DatePickerDateAdapter
                arg as View
                // Only the CALENDAR view type opens the calendar; every other view type is treated
                // as picking that date.
                if (dateItem.viewType == DatePickerDateItems.ViewType.CALENDAR) {
                    adapter.onCalendarClick()
                } else {
                    synchronized(adapter) {}
                    adapter.onDateClick(dateItem)
                }
                Unit
            }
            19 -> {
                PersonalizationRepository.requestObservable(first as PersonalizationRepository, second as PersonalizationRepository.Request, arg as String)
            }
            20 -> {
                ReminderPostUseCase.handleReminderPosted(first as ReminderPostUseCase, second as ReminderPostUseCase.Request, arg as ReminderModel)
                Unit
            }
            21 -> {
                val fragment = first as TuneLinkCreateFragment
                val offers = second as List<*>
                val value = arg as KeyValue
                // value.key is used as the index into offers. A key outside 0 until offers.size
                // throws IndexOutOfBoundsException, and the element found there must be an Offer.
                fragment.selectOffer(offers[value.key] as Offer, false)
                Unit
            }
            22 -> {
                // Each row is label, spacer, then styled value. For example, a non-empty date with
                // point 50 adds two rows, date first, and an empty date with point 0 adds none.
                val transaction = second as LoyaltyTransaction
                val paragraph = arg as RichTextBuilder
                val rows = paragraph.items
                // The date row is added only for a non-empty date. The points row is added
                // only for more than zero points, so zero or negative points show no row.
                if (transaction.date.length > 0) {
                    val row = Row(ArrayList<RowItem>())
                    row.plainText(transaction.dateLabel)
                    row.spacer()
                    row.styledText(transaction.date, ActionInvoker(16))
                    rows.add(row)
                }
                if (transaction.point > 0) {
                    val row = Row(ArrayList<RowItem>())
                    row.plainText(transaction.pointsLabel)
                    row.spacer()
                    row.styledText(transaction.point.toString(), ActionInvoker(15))
                    rows.add(row)
                }
                Unit
            }
            23 -> {
                val holder: RecyclerView.ViewHolder = first as FilterCheckBoxViewHolder
                val adapter = second as FilterAdapter
                val checked = arg as Boolean
                // NO_POSITION is returned when the holder no longer maps to an
                // adapter item. The change is then dropped.
                if (holder.absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    (adapter.currentList[holder.absoluteAdapterPosition] as RootFilter.CheckBoxFilter).isChecked = checked
                    // The filter's isChecked is written back into the list item before the
                    // listener runs, so the listener sees the updated filter.
                    val listener = adapter.clickListener
                    val checkBox = adapter.currentList[holder.absoluteAdapterPosition] as RootFilter.CheckBoxFilter
                    listener.invoke(OnClickCheckBox(checkBox, checked))
                }
                Unit
            }
            24 -> {
                val adapter = first as GalleryFolderAdapter
                val folder = second as FolderItem
                arg as View
                adapter.onFolderClicked(folder)
                Unit
            }
            25 -> {
                // Returns the result of adapt for the request and the upload URLs response.
                ReviewFilePostUseCase.adapt(first as ReviewFilePostUseCase, second as ReviewFilePostUseCase.Request, arg as UploadUrlsResponse)
            }
            26 -> {
                // hasDispute may be null. Only true selects the dispute message; null and false
                // both give the plain message.
                val hasDispute = first as Boolean?
                val onConfirm = second as Function0<*>
                val builder = arg as CSMaterialAlertDialogBuilder
                builder.setTitle(R.string.order_update_request_dialog_title)
                builder.setMessage((hasDispute == true).ifElse(R.string.order_update_request_dialog_message_has_dispute, R.string.order_update_request_dialog_message))
                // The confirm button passes the captured function to ClickLambda(6); the give-up
                // button uses DialogAction(7).
                builder.setPositiveButton(R.string.warning_confirm, ClickLambda(6, onConfirm))
                builder.setNegativeButton(R.string.warning_give_up, DialogAction(7))
                Unit
            }
            27 -> {
                val fragment = first as ProductListFragment
                val state = second as ProductListViewState
                arg as View
                // Opens the boost pass held in the current view state, with false as the second
                // argument.
                fragment.openBoostPass(state.boostPass, false)
                Unit
            }
            28 -> {
                val noDataView = first as NoDataView
                val fragment = second as ProductListFragment
                arg as View
                val navController = noDataView.findNavController()
                // The search query is read from the fragment's view model when the click happens
                // and is carried into the global search action.
                val query = fragment.viewModel.searchQuery
                navController.navigate(ActionGlobalSearchFragment(query))
                Unit
            }
            else -> {
                // Every handler number without its own branch lands here, including negative or
                // out-of-range values, so first must be a MediaAdapter and second a BucketMedia.
                val adapter = first as MediaAdapter
                val media = second as BucketMedia
                arg as View
                adapter.onItemClicked(media)
                Unit
            }
        }
    }
}
