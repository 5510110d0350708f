package dialogs

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import com.rallemex.rallemex.R
import app.format.BottomPriceAdapterModel
import app.model6.ShoppingCartDetailViewModel
import app.text2.PriceFormatter

/**
 * Shows the app's alert dialogs (CSMaterialAlertDialogBuilder) from a fragment, an activity, a
 * view or a context. The screens call it under several names; each call passes the host, whether
 * the dialog may be cancelled, whether the close icon shows, the block that fills the builder,
 * and the defaults mask of the original call: bit 0 set means "cancelable as by default" (true),
 * bit 1 set means "close icon as by default" (hidden).
 */
object DialogHelper {

    /** The drop-down sheet of [items] under [title] (the questions' sort). */
    fun createDropDownDialog(fragment: Fragment, title: String, items: ArrayList<app.cytalia.SelectionDialogModel>) =
        app.cytalia.DropDownSheetDialog(fragment.requireContext(), title, items)

    /**
     * The price rows of a cart's bottom price sheet, from its popup prices; rows marked as
     * subtotal or total discount are kept only when [withSubTotal] / [withTotalDiscount] is set.
     */
    fun createBottomPrices(
        cart: ShoppingCartDetailViewModel,
        withSubTotal: Boolean,
        withTotalDiscount: Boolean
    ): List<BottomPriceAdapterModel> = cart.popupPrices
        .filter { (withSubTotal || it.isSubTotal != true) && (withTotalDiscount || it.isTotalDiscount != true) }
        .map {
            BottomPriceAdapterModel(
                name = it.name,
                value = it.price?.let(PriceFormatter::formatSalePrice),
                prefix = if (it.isPositive) "" else "-",
                isBold = it.isBold == true,
                popUpModal = it.popUpModal
            )
        }

    /** The activity behind a fragment, a view or a (wrapped) context. */
    @JvmStatic
    fun activity(host: Any): Activity = when (host) {
        is Activity -> host
        is Fragment -> host.requireActivity()
        is View -> activity(host.context)
        is ContextWrapper -> activity(host.baseContext)
        else -> throw IllegalArgumentException("No activity behind $host")
    }

    private fun context(host: Any): Context = when (host) {
        is Fragment -> host.requireContext()
        is View -> host.context
        is Context -> host
        else -> throw IllegalArgumentException("No context behind $host")
    }

    /**
     * Builds, fills and shows the dialog. A block that answers a text (the screens' plain message
     * dialogs, such as an error's message) gives the dialog that message.
     */
    @JvmStatic
    @JvmOverloads
    fun showDialog(
        host: Any,
        cancelable: Boolean,
        showClose: Boolean,
        setup: (CSMaterialAlertDialogBuilder) -> Any?,
        defaults: Int = 0
    ): AlertDialog {
        val isCancelable = if (defaults and 1 != 0) true else cancelable
        val closeShown = if (defaults and 2 != 0) false else showClose
        return CSMaterialAlertDialogBuilder(context(host), 0, closeShown).apply {
            setCancelable(isCancelable)
            val message = setup(this)
            if (message is CharSequence) setMessage(message)
        }.show()
    }

    /** The same without the close icon. */
    @JvmStatic
    @JvmOverloads
    fun showDialog(
        host: Any,
        cancelable: Boolean,
        setup: (CSMaterialAlertDialogBuilder) -> Any?,
        defaults: Int = 0
    ): AlertDialog = showDialog(host, cancelable, false, setup, defaults and 1)

    /** A cancelable dialog without close icon. */
    @JvmStatic
    fun showDialog(host: Any, setup: CSMaterialAlertDialogBuilder.() -> Unit): AlertDialog =
        showDialog(host, true, false, setup)

    /**
     * The leave-screen question: a cancelable dialog with the leave and stay buttons. Leaving
     * runs [onDismissAction]; with [closeOnDismiss] a plain dismissal (back, outside tap) runs it
     * too.
     */
    @JvmStatic
    fun showDialog(host: Any, closeOnDismiss: Boolean, onDismissAction: () -> Unit): AlertDialog =
        showDialog(host, true, false, { builder ->
            builder.setMessage(R.string.warning_info)
            builder.setPositiveButton(R.string.warning_okay) { dialog, _ ->
                dialog.dismiss()
                if (!closeOnDismiss) onDismissAction()
            }
            var stay = false
            builder.setNegativeButton(R.string.do_cancel) { dialog, _ ->
                stay = true
                dialog.dismiss()
            }
            if (closeOnDismiss) builder.setOnDismissListener { if (!stay) onDismissAction() }
        })

    @JvmStatic
    @JvmOverloads
    fun show(
        host: Any,
        cancelable: Boolean,
        showClose: Boolean,
        setup: (CSMaterialAlertDialogBuilder) -> Unit,
        defaults: Int = 0
    ): AlertDialog = showDialog(host, cancelable, showClose, setup, defaults)

    @JvmStatic
    @JvmOverloads
    fun show(
        host: Any,
        cancelable: Boolean,
        setup: (CSMaterialAlertDialogBuilder) -> Unit,
        defaults: Int = 0
    ): AlertDialog = showDialog(host, cancelable, setup, defaults)

    /**
     * A question with the buttons asked for: [dialogInterface] gets every button press
     * (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE).
     */
    @JvmStatic
    fun show(
        fragment: Fragment,
        needsNegativeButton: Boolean,
        needsPositiveButton: Boolean,
        dialogInterface: (DialogInterface?, Int) -> Unit
    ): AlertDialog = showDialog(fragment, true, false, { builder ->
        builder.setMessage(R.string.warning_info)
        if (needsPositiveButton) builder.setPositiveButton(R.string.warning_okay) { d, which -> dialogInterface(d, which) }
        if (needsNegativeButton) builder.setNegativeButton(R.string.do_cancel) { d, which -> dialogInterface(d, which) }
    })

    /**
     * A result message with one button; [callback] runs when the dialog goes away. [result]
     * picks the success or failure icon, [dismissable] whether back and outside taps close it.
     */
    @JvmStatic
    fun show(
        context: Any,
        result: Boolean,
        dismissable: Boolean,
        callback: () -> Unit
    ): AlertDialog = showDialog(context, dismissable, false, { builder ->
        builder.setIcon(if (result) R.drawable.vc_dialog_success else R.drawable.vc_dialog_fail)
        builder.setMessage(if (result) R.string.dialog_result_success else R.string.dialog_result_fail)
        builder.setPositiveButton(R.string.warning_okay) { d, _ -> d.dismiss() }
        builder.setOnDismissListener { callback() }
    })

    /**
     * The delete question: confirming runs [navigationAction]; [isDeleteDialog] words it as a
     * deletion rather than a plain confirmation.
     */
    @JvmStatic
    fun show(
        host: Any,
        isDeleteDialog: Boolean,
        navigationAction: () -> Unit
    ): AlertDialog = showDialog(host, true, false, { builder ->
        builder.setMessage(if (isDeleteDialog) R.string.menu_delete else R.string.warning_info)
        builder.setPositiveButton(R.string.warning_okay) { d, _ ->
            d.dismiss()
            navigationAction()
        }
        builder.setNegativeButton(R.string.do_cancel) { d, _ -> d.dismiss() }
    })

    /** Builds the dialog without showing it; the caller shows it. */
    @JvmStatic
    @JvmOverloads
    fun createDialog(
        host: Any,
        hideTopBar: Boolean,
        requireNavigation: Boolean,
        setup: (CSMaterialAlertDialogBuilder) -> Unit,
        defaults: Int = 0
    ): AlertDialog {
        val isCancelable = if (defaults and 1 != 0) true else hideTopBar
        val closeShown = if (defaults and 2 != 0) false else requireNavigation
        return CSMaterialAlertDialogBuilder(context(host), 0, closeShown).apply {
            setCancelable(isCancelable)
            setup(this)
        }.create()
    }

    @JvmStatic
    @JvmOverloads
    fun showSheet(
        host: Any,
        cancelable: Boolean,
        showClose: Boolean,
        setup: (CSMaterialAlertDialogBuilder) -> Unit,
        defaults: Int = 0
    ): AlertDialog = showDialog(host, cancelable, showClose, setup, defaults)

    @JvmStatic
    @JvmOverloads
    fun showAutoDialog(
        host: Any,
        cancelable: Boolean,
        showClose: Boolean,
        setup: (CSMaterialAlertDialogBuilder) -> Unit,
        defaults: Int = 0
    ): AlertDialog = showDialog(host, cancelable, showClose, setup, defaults)

    @JvmStatic
    @JvmOverloads
    fun showAlert(
        host: Any,
        cancelable: Boolean,
        setup: (CSMaterialAlertDialogBuilder) -> Unit,
        defaults: Int = 0
    ): AlertDialog = showDialog(host, cancelable, setup, defaults)

    @JvmStatic
    @JvmOverloads
    fun dialog(
        host: Any,
        cancelable: Boolean,
        setup: (CSMaterialAlertDialogBuilder) -> Unit,
        defaults: Int = 0
    ): AlertDialog = showDialog(host, cancelable, setup, defaults)

    /** The confirmation sheet (its caller's setup fills a ConfirmDialogBuilder: the canvas's delete-all). */
    @JvmStatic
    fun showConfirmation(host: Fragment, cancelable: Boolean, setup: (app.text2.ConfirmDialogBuilder) -> Unit) =
        modal.modalConfirmDialog(host, cancelable, setup)

    @JvmStatic
    @JvmOverloads
    fun modalConfirmDialog(
        host: Any,
        cancelable: Boolean,
        setup: (CSMaterialAlertDialogBuilder) -> Unit,
        defaults: Int = 0
    ): AlertDialog = showDialog(host, cancelable, setup, defaults)
}
