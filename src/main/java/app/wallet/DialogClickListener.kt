/*
 * Runs one of many screen-specific actions when a dialog button is pressed, chosen by the integer
 * type fixed at construction. The target holds the object the action runs on, and each branch
 * casts it to the one type that branch expects, so the caller must pair type and target correctly.
 * Most branches go back in navigation, reload a view model's data or start a use-case request
 * whose subscription is handed to trackDisposable. Any type other than 0 to 23 falls to the last
 * branch, which opens the system notification settings for an activity target.
 */
package app.wallet

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.base.helper.permission.PermissionManager
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ShoppingCartViewModel
import com.rallemex.rallemex.changepassword.ChangePasswordFragment
import com.rallemex.rallemex.datepicker.DatePickerFragment
import com.rallemex.rallemex.dock.account.info.AccountInfoFragment
import com.rallemex.rallemex.ivr.IvrFragment
import com.rallemex.rallemex.network.usecases.customer.ContactPermissionsGetUseCase
import com.rallemex.rallemex.network.usecases.notifications.NotificationsGetUseCase
import com.rallemex.rallemex.order.update.OrderUpdateFragment
import com.rallemex.rallemex.torvitra.TorviTraFragment
import com.rallemex.rallemex.ui.auth.RegisterFragment
import com.rallemex.rallemex.ui.cards.list.CardsStoredFragment
import com.rallemex.rallemex.ui.checkout.city.CitySearchFragment
import com.rallemex.rallemex.ui.checkout.city.CitySearchSheet
import com.rallemex.rallemex.ui.checkout.discount.DiscountSheet
import com.rallemex.rallemex.ui.tormemex.TormeMexFragment
import com.rallemex.rallemex.ui.valletix.ValleTixFragment
import com.rallemex.rallemex.ui.imageconfirmation.ImageConfirmationFragment
import com.rallemex.rallemex.ui.notifications.NotificationsFragment
import com.rallemex.rallemex.ui.support.SupportFragment
import com.rallemex.rallemex.ui.videocard.VideoCardFragment
import com.rallemex.rallemex.ui.videocard.create.VideoCardCreateOrUpdateFragment
import com.rallemex.rallemex.wallet.create.WalletCreateVerifyFragment
import app.actions.DispatchAction
import activity.BaseActivity
import reporting.ErrorReporter
import app.datepicker.HiltFragmentBase
import app.dialog.DialogContentHost
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.store.ProductListView
import app.ui3.triggerOnBackPressed
import app.ui3.positiveOrNull
import session.SessionHolder as SessionStore
import com.seltavel.util.hideKeyboard
import app.util3.CommonUtils
import app.checkout.card.LiveDataConsumer
import api.request.OrderItemLoader
import order.update.PersonalizeConsumer

class DialogClickListener(
    private val type: Int,
    private val target: Any?
) : DialogInterface.OnClickListener {

    // The middle argument is accepted but not stored.
    constructor(type: Int, source: Any?, target: Any?) : this(type, target)

    /**
     * Every branch casts target without a check, so a null target or one of another type throws
     * ClassCastException here, on the click, not when the listener is built.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                (target as WalletCreateVerifyFragment).apply {
                    // The result is set before navigateUp, so the screen below receives the
                    // success flag under the Result key once it is in the foreground again.
                    val bundle = bundleOf("WalletCreateVerifyFragment.Result.Success" to true)
                    setFragmentResult("WalletCreateVerifyFragment.Result", bundle)

                    dialog.dismiss()
                    findNavController().navigateUp()
                }
            }
            1 -> {
                val target = target as ValleTixFragment
                target.findNavController().navigateUp()
            }
            2 -> {
                val target = target as SupportFragment
                target.findNavController().navigateUp()
            }
            3 -> {
                val target = target as ImageConfirmationFragment
                target.findNavController().navigateUp()
            }
            4 -> {
                val target = target as DialogContentHost
                // The rebuilt content view replaces the dialog's view only if a dialog is
                // currently held; any pending content is then passed to showContent.
                val view = target.createContentView(false)
                target.currentDialog?.setContentView(view)
                target.pendingContent?.let { target.showContent(it) }
            }
            5 -> {
                val target = target as CardsStoredFragment
                target.viewModel.fetchCreditCards()
            }
            6 -> {
                // The generic part of this cast is unchecked, so any zero-argument function gets
                // through it, and the callback runs on the click.
                val target = target as Function0<Unit>
                target()
            }
            7 -> {
                val target = target as VideoCardFragment
                CommonUtils.hideKeyboard(target)
            }
            8 -> {
                val target = target as ProductListView
                // This is the only branch that passes the dialog and the pressed button index on,
                // which lets the view tell the buttons apart.
                target.onApiDialogClick(dialog, which)
            }
            9 -> {
                val target = target as VideoCardCreateOrUpdateFragment
                target.findNavController().navigateUp()
            }
            10 -> {
                val target = target as AccountInfoFragment
                // The view model is cleared before the back press is triggered, so the clear runs
                // even if the back press ends the fragment.
                target.viewModel.clear()
                target.triggerOnBackPressed()
            }
            11 -> {
                val target = target as TormeMexFragment
                val viewModel = target.viewModel
                // Asks for the contact permissions again. The result is written into
                // permissionsLiveData through LiveDataConsumer, and the subscription is handed to
                // trackDisposable.
                viewModel.trackDisposable(
                    viewModel.contactPermissionsGetUseCase.execute(
                        ContactPermissionsGetUseCase.Request(false),
                        LiveDataConsumer(viewModel.permissionsLiveData, 14)
                    )
                )
            }
            12 -> {
                val target = target as IvrFragment
                target.findNavController().navigateUp()
            }
            13 -> {
                val viewModel = (target as OrderUpdateFragment).viewModel
                // Both ids are logged under the OrderUpdateViewModel tag before the request. The
                // request takes the item id first and the order id second.
                Log.i("OrderUpdateViewModel", "keepOrder: " + viewModel.orderId + ", " + viewModel.orderItemId)
                viewModel.trackDisposable(
                    viewModel.orderStateUseCase.execute(
                        OrderItemLoader.Request(viewModel.orderItemId, viewModel.orderId),
                        PersonalizeConsumer(viewModel, 3)
                    )
                )
            }
            14 -> {
                // This cast statement smart-casts target, so the next line can call it without a
                // new variable, as in the branches that follow.
                target as DispatchAction
                target.invoke()
            }
            15 -> {
                target as CitySearchFragment
                target.clearSearch()
            }
            16 -> {
                target as CitySearchSheet
                target.resetSelection()
            }
            17 -> {
                val target = target as NotificationsFragment
                target.viewModel.fetchNotifications("")
            }
            18 -> {
                val target = target as ChangePasswordFragment
                target.triggerOnBackPressed()
            }
            19 -> {
                val target = target as RegisterFragment
                // The text fields are read through CommonUtils.getTextOrEmpty, so an empty field
                // sends "".
                target.settingsViewModel.register(
                    email = CommonUtils.getTextOrEmpty(target.binding.form.content.email),
                    name = CommonUtils.getTextOrEmpty(target.binding.form.content.name),
                    password = CommonUtils.getTextOrEmpty(target.binding.form.content.password),
                    permission = target.binding.form.content.membershipContract.isChecked,
                    orderId = target.authViewModel.orderId.positiveOrNull()
                )
            }
            20 -> {
                val target = target as DiscountSheet
                target.applyDiscount(true)
            }
            21 -> {
                val target = target as ShoppingCartViewModel
                // Lazily create the shared store before flagging its current session.
                if (SessionStore.instance == null) {
                    SessionStore.instance = SessionStore(1)
                }
                val store = SessionStore.instance!!
                // pendingAdd is set only when the store has a current filter, but the cart is
                // created in both cases.
                store.getFilter()?.pendingAdd = true
                target.createShoppingCart()
            }
            22 -> {
                val target = target as HiltFragmentBase
                runCatching {
                    // HiltFragmentBase targets other than a date picker do nothing. A date picker
                    // pops back to the product detail screen and keeps that screen, because
                    // inclusive is false. A navigation exception is reported instead of crashing
                    // the click.
                    if (target is DatePickerFragment) {
                        target.findNavController().popBackStack(R.id.productDetailFragment, false)
                    }
                }.getOrElse { ErrorReporter.getInstance().report(it) }
            }
            23 -> {
                target as PermissionManager
                target.notifyResult()
            }
            else -> {
                // The activity cast is outside runCatching, so only errors raised while the intent
                // is built or started reach the report below.
                val target = target as BaseActivity
                val result = runCatching {
                    val di: Intent
                    // From API 26 the public settings action and extras are used. Older releases
                    // use the raw action string with package and uid extras.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        di = Intent().apply {
                            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            putExtra(Settings.EXTRA_APP_PACKAGE, target.packageName)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                // On API 28 and above, the new-task flag is added to the intent's
                                // flags.
                                this.flags += Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                        }
                    } else {
                        di = Intent().apply {
                            action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            putExtra("app_package", target.packageName)
                            putExtra("app_uid", target.applicationInfo.uid)
                        }
                    }
                    target.startActivity(di)
                }
                // startActivity returns Unit, so getOrNull is null only when runCatching caught an
                // exception. The fallback exception is built only if no exception is present.
                if (result.getOrNull() == null) {
                    ErrorReporter.getInstance().report(
                        result.exceptionOrNull()
                            ?: IllegalStateException("safeCatching unknown error " + Unit::class.simpleName)
                    )
                }
            }
        }
    }

}
