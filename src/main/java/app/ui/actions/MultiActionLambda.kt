/*
 * Packs many single-argument callbacks into one class. Kind picks the branch, the four captured
 * arguments are cast per branch, and value is what the caller supplies: a dialog builder, an
 * analytics tracker, or a cart model, plain or in an Optional. Builder branches configure the
 * dialog and return Unit, while tracker branches forward the arguments in order to one tracker
 * method. Kind 0 wires DismissCallback and DeferredAction around one BooleanRef. Any kind outside
 * 0–7 starts a payment.
 */
package app.ui.actions

import android.os.Bundle
import app.analytics4.AbstractAnalyticsTracker
import checkout.flow.CheckoutViewModel
import app.model6.ComplaintPopup
import com.rallemex.rallemex.network.model.ButtonType
import app.model6.OrderUpdateModel
import app.model6.PayRequestModel
import app.model6.ShoppingCartViewModel
import app.review.CommentFragmentAction
import app.text2.ConfirmDialogBuilder
import app.text2.TextHelper
import app.ui3.BoolUtils
import app.ui3.unwrapOrNull
import app.wallet.DialogClickListener
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.PaymentTypeItem
import com.rallemex.rallemex.network.model.order.Notification
import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.rallemex.rallemex.network.usecases.checkout.payment.PayPostUseCase
import com.rallemex.rallemex.order.CancellationRefundConfirmListener
import com.rallemex.rallemex.order.CancellationRefundFragment
import com.rallemex.rallemex.order.update.OrderUpdateFragment
import com.rallemex.rallemex.ui.checkout.payment.PaymentViewModel
import com.rallemex.rallemex.ui.comment.make.MakeCommentActionFactory
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import com.rallemex.shared.managers.AnalyticsManager
import com.rallemex.shared.managers.model.SegmentCheckoutStep
import com.seltavel.ani.Ani.SourceType
import app.model2.EntryModel
import app.model2.SeenProduct
import java.util.Optional
import kotlin.jvm.internal.Ref.BooleanRef

// Single-argument callback whose behaviour is selected by kind; the four captured values depend on it.
class MultiActionLambda(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val arg4: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override operator fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val b = value as ConfirmDialogBuilder
            run {
                val popUp = arg1 as ComplaintPopup
                val completed = arg2 as BooleanRef
                val commentAction = arg3 as MakeCommentActionFactory
                val commentFragment = arg4 as CommentFragmentAction
                b.iconResId = R.drawable.vc_dialog_success
                b.title = popUp.title
                b.message = popUp.message

                // The dismiss listener and both buttons share completed, so the comment action
                // runs on dismiss only when no button was pressed.
                b.onDismissListener = DismissCallback(completed, commentAction, 0)

                // A Cancel button runs the make-comment action and a Confirm button opens the
                // comment fragment; each marks completed first.
                for (button in popUp.buttons) {
                    when (button.getButtonType()) {
                        ButtonType.Cancel ->
                            b.setNegativeAction(button.text, DeferredAction(0, completed, commentAction))
                        ButtonType.Confirm ->
                            b.setPositiveAction(button.text, DeferredAction(1, completed, commentFragment))
                    }
                }
                // A cancelable dialog can be closed by back press or an outside tap, which is the
                // path where DismissCallback runs the comment action.
                b.cancelable = true
            }
        }
        1 -> {
            val view = value as Optional<ShoppingCartViewModel>
            run {
                val activity = arg1 as CheckoutViewModel
                val checkoutStep = arg2 as SegmentCheckoutStep
                val payTypeAlias = arg3 as String?
                val bankInfoAlias = arg4 as String?
                view.unwrapOrNull()?.shoppingCart?.let {
                    val subscriptions = activity.subscriptions

                    // subscriptions holds the steps already reported for the cart guid stored in
                    // pendingStepName. A new guid clears it, so if step A was sent for g1, a cart
                    // g2 sends A again.
                    if (it.guid != activity.pendingStepName) {
                        activity.pendingStepName = null
                        subscriptions.clear()
                        activity.pendingStepName = it.guid
                    }

                    // This keeps each checkout step to one report per cart guid.
                    if (checkoutStep in subscriptions) return@let

                    // The captured aliases override the segment's pay type and bank info whenever
                    // they are not null.
                    activity.segmentManager.sendCheckoutStepCompleted(
                        it.guid,
                        checkoutStep,
                        it.segment?.isSenderReceiverSame,
                        payTypeAlias ?: it.segment?.payType,
                        bankInfoAlias ?: it.segment?.paymentBankInfo,
                        it.segment?.receiverRegion,
                        it.segment?.isMessageCardIncluded,
                        it.segment?.invoiceType,
                    )

                    // The step is recorded only after it was sent, so a throwing send leaves it
                    // unrecorded and it is sent again next time.
                    subscriptions.add(checkoutStep)
                }
                Unit
            }
        }
        2 -> {
            // Kinds 2 to 5 cast the four captured values to the listed tracker method's parameter
            // types, in order.
            val tracker = value as AbstractAnalyticsTracker
            run {
                tracker.sendAdProductSeen(
                    arg1 as String,
                    arg2 as SourceType,
                    arg3 as List<EntryModel>,
                    arg4 as List<Int>
                )
            }
        }
        3 -> {
            val tracker = value as AbstractAnalyticsTracker
            run {
                tracker.sendAdProductDetailSeen(
                    arg1 as List<SeenProduct>,
                    arg2 as SourceType,
                    arg3 as String,
                    arg4 as String
                )
            }
        }
        4 -> {
            val tracker = value as AbstractAnalyticsTracker
            run {
                // The last value may be null.
                tracker.sendEvent(
                    arg1 as String,
                    arg2 as String,
                    arg3 as String,
                    arg4 as Long?
                )
            }
        }
        5 -> {
            val tracker = value as AbstractAnalyticsTracker
            run {
                // The Double may be null.
                tracker.sendEcommerceData(
                    arg1 as String,
                    arg2 as Array<Bundle>,
                    arg3 as Double?,
                    arg4 as String
                )
            }
        }
        6 -> {
            val builder = value as CSMaterialAlertDialogBuilder
            run {
                val referenceFragment = arg1 as CancellationRefundFragment
                val addressButton = arg2 as Notification
                val positiveButtonText = arg3 as String
                val negativeButtonText = arg4 as String

                // The refund icon on the refund page (a step with buttons), else the cancel icon.
                builder.setIcon(
                    BoolUtils.ifElse(
                        referenceFragment.args.payload.page.isWithButtons(),
                        R.drawable.vc_dialog_refund,
                        R.drawable.vc_dialog_cancel
                    )
                )
                builder.setTitle(addressButton.title)
                // The description is HTML and is converted to display text before it is shown.
                builder.setMessage(
                    TextHelper.htmlToText(
                        addressButton.description,
                    )
                )
                // The confirm listener holds the fragment, while the negative button gets no
                // listener and attaches no action.
                builder.setPositiveButton(
                    positiveButtonText,
                    CancellationRefundConfirmListener(referenceFragment))
                builder.setNegativeButton(negativeButtonText, null)
                Unit
            }
        }
        7 -> {
            val builder = value as CSMaterialAlertDialogBuilder
            run {
                val popUp = arg1 as OrderUpdateModel.ReserveOrderButton.PopUp
                val positiveButtonText = arg2 as String
                val negativeButtonText = arg3 as String
                val settingsFragment = arg4 as OrderUpdateFragment

                builder.setTitle(popUp.title)
                builder.setMessage(popUp.description)
                builder.setPositiveButton(positiveButtonText, DialogClickListener(13, settingsFragment))
                builder.setNegativeButton(negativeButtonText, null)
                Unit
            }
        }
        else -> {
            val viewModel = value as ShoppingCartViewModel
            run {
                val fragment = arg1 as PaymentViewModel
                val payRequestModel = arg2 as PayRequestModel
                val paymentTypeItem = arg3 as PaymentTypeItem
                val priceViewModel = arg4 as PriceViewModel

                // A missing cart or token becomes an empty string, and the payment is still
                // started.
                val orderToken = viewModel.shoppingCart?.orderToken ?: ""

                // The request combines the captured pay request, payment method and price with the
                // cart's order token.
                fragment.runPayment(
                    PayPostUseCase.Request(
                        payRequest = payRequestModel,
                        method = paymentTypeItem,
                        price = priceViewModel,
                        orderToken = orderToken
                    )
                )
            }
        }
    }
}
