/*
 * Runs one of several dialog-button actions, chosen by kind, on the two objects passed at
 * construction. Each branch casts first and second to the types it needs, so a listener built with
 * a kind and objects that do not match fails with a ClassCastException on click. Most branches
 * hand a result back to a screen, push a value into a view model or navigate; the fallback branch
 * opens a store page. The clicked button index is only passed on for kind 2.
 */
package app.wallet2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import api.error.ApiError
import apihandler.ApiHandlerOwner
import app.model6.AppVersionModel
import calendar.CalendarDateItem
import cardmessage.CardMessageTemplate
import com.base.helper.AppUpdateHelper
import com.rallemex.rallemex.datepicker.DatePickerFragment
import com.rallemex.rallemex.network.usecases.notifications.NotificationsDeleteUseCase
import com.rallemex.rallemex.torvitra.TorviTraFragment
import com.rallemex.rallemex.ui.checkout.cardMessage.CardMessageSheet
import com.rallemex.rallemex.ui.checkout.city.CitySearchFragment
import com.rallemex.rallemex.ui.checkout.city.CitySearchSheet
import com.rallemex.rallemex.ui.checkout.whereToGo.WhereToGoSingleSheet
import com.rallemex.rallemex.ui.notifications.NotificationsFragment
import com.rallemex.rallemex.ui.videocard.create.VideoCardCreateOrUpdateFragment
import com.rallemex.rallemex.wallet.refund.WalletRefundFragment
import androidx.navigation.Navigation
import media.picker.ImageProvider
import dialogaction.DialogAction
import com.seltavel.util.openStoreListing
import navigation.NavigationHelper
import navresults.navigateWithResult
import notifications.NotificationsResultConsumer
import options.Choices
import androidx.fragment.app.setFragmentResult
import videocard.VideoCardResult
import wheretogo.WhereToGoHandler
import wheretogo.WhereToGoOption

// Dialog click handler shared by several screens; [kind] selects the action,
// [first] and [second] carry the objects that action works on.
class DialogActionListener(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val fragment = first as WalletRefundFragment
                val bundle = second as Bundle
                // The result is set before popping so the screen underneath can receive the bundle
                // under this key.
                fragment.setFragmentResult("WalletRefundFragment", bundle)
                NavigationHelper.findNavController(fragment).popBackStack()
            }

            1 -> {
                val fragment = first as DatePickerFragment
                val item = second as CalendarDateItem
                // Passes the tapped item's date to dateSelection.
                fragment.pickerViewModel.dateSelection.accept(item.date)
            }

            // Error dialogs delegate to the owner, which also gets the dialog and the clicked
            // button.
            2 -> {
                (first as ApiHandlerOwner).onApiErrorDialogClick(second as ApiError, dialog, which)
            }

            3 -> {
                val fragment = first as VideoCardCreateOrUpdateFragment
                val result = second as VideoCardResult
                val videoCard = result.videoCard
                val bundle = Bundle()
                // The card goes in under the result key and the bundle is sent under the request
                // key, then this screen is popped.
                bundle.putParcelable("VideoCardCreateOrUpdateFragment_Result", videoCard)
                fragment.setFragmentResult("VideoCardCreateOrUpdateFragment_Request", bundle)
                NavigationHelper.findNavController(fragment).popBackStack()
            }

            4 -> {
                val handler = first as WhereToGoHandler
                val item = second as Choices.Item
                // Dismisses before notifying the handler, so the dialog is gone whatever the
                // handler does next.
                dialog.dismiss()
                handler.onItemChosen(item)
            }

            5 -> {
                val sheet = first as WhereToGoSingleSheet
                val option = second as WhereToGoOption
                // Only the option's value reaches the view model.
                sheet.viewModel.select(option.value)
            }

            6 -> {
                val sheet = first as CardMessageSheet
                val template = second as CardMessageTemplate
                sheet.binding.message.setText(template.message)
                sheet.binding.name.setText(template.signature)
                // Cleared after both fields are filled from the template.
                sheet.hasMessageText = false
            }

            7 -> {
                val fragment = first as TorviTraFragment
                val source = second as ImageProvider
                // Passes the chosen image source to the fragment.
                fragment.requestImageSelection(source)
            }

            8 -> {
                val fragment = first as CitySearchFragment
                val city = second as String
                // Marked handled even when the fragment is not resumed, in which case nothing else
                // happens.
                fragment.isResultHandled = true
                if (fragment.isResumed) {
                    // An empty city clears the selection and just pops; any other city is returned
                    // while popping, with inclusive false.
                    if (city.length == 0) {
                        fragment.resetSelection()
                        NavigationHelper.findNavController(fragment).popBackStack()
                    } else {
                        NavigationHelper.findNavController(fragment)
                            .navigateWithResult(city, popBackStack = true, inclusive = false, singleTop = false)
                    }
                }
            }

            9 -> {
                val sheet = first as CitySearchSheet
                val city = second as String
                // Unlike kind 8 this pops inclusively and uses single-top.
                NavigationHelper.findNavController(sheet)
                    .navigateWithResult(city, inclusive = true, singleTop = true)
            }

            10 -> {
                val fragment = first as NotificationsFragment
                val templateIdentifier = second as String
                val viewModel = fragment.viewModel
                // The identifier goes in as the second argument.
                viewModel.deleteNotification("", templateIdentifier)
            }

            11 -> {
                val view = first as View
                val action = second as DialogAction
                // Navigates from the given view to the action's destination.
                Navigation.findNavController(view).navigate(action.destinationId)
            }

            12 -> {
                val helper = first as AppUpdateHelper
                val version = second as AppVersionModel
                val context = helper.context
                val storeUrl = version.storeUrl
                val packageName = context.packageName
                // Opens the store page from the version's storeUrl.
                context.openStoreListing(storeUrl)
                // The dialog reference is dropped only when the update is not forced.
                if (!helper.isForceUpdate()) {
                    helper.dialog = null
                }
            }

            else -> {
                // Reached for kind 13 and any other value outside 0 to 12, negatives included.
                val context = first as Context
                val packageName = second as String
                try {
                    // Tries the market scheme first; if no activity handles it, the same package
                    // id is opened on the web store page.
                    context.startActivity(
                        Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName))
                    )
                } catch (e: ActivityNotFoundException) {
                    context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                        )
                    )
                }
            }
        }
    }
}
