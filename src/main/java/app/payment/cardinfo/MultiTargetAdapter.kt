/*
 * Implements five RxJava functional interfaces over one stored target, so a single class can act
 * as mapper, two- or three-argument combiner, consumer or predicate. Each method casts target to
 * the type its kind case expects. It then either invokes target directly or passes it, with the
 * value, to a use case or loader helper. The caller must pair kind with a target of the matching
 * type, because a mismatch shows up only as a ClassCastException when the method runs. Each method
 * reads kind on its own, so the same number can mean different things in apply and accept.
 */
package app.payment.cardinfo

import com.rallemex.rallemex.network.usecases.cytalia.SellerQuestionNotificationDeleteUseCase.SellerQuestionNotificationDeleteResult
import com.rallemex.rallemex.network.usecases.checkout.ShoppingCartCouponsGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.payment.CheckPaymentGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.payment.InstallmentCalculateGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.payment.PayPostUseCase
import com.rallemex.rallemex.network.usecases.checkout.payment.PaymentTypesGetUseCase
import com.rallemex.rallemex.network.usecases.storedcards.CreditCardGetUseCase
import com.rallemex.rallemex.network.usecases.storedcards.RegisterCardMessageGetUseCase
import com.rallemex.rallemex.network.usecases.storedcards.SaveCardPostUseCase
import com.rallemex.rallemex.network.usecases.tune.CreateAdjustLinkUseCase
import com.rallemex.data.models.SuccessMessageModel
import app.model6.NotificationSettings
import app.productlist.ProductListActionInvoker
import app.analytics4.ActionDispatcher
import address.AddressDetailViewModel
import app.categories.CategoriesResultCallback
import thanks.ThanksResultHandler
import thanks.ThanksState
import app.player.PlayerActions
import callbacks.ActionCallback
import product.messages.ProductMessagesViewModel
import app.inject.CombineLambda
import segment.SegmentOrderCompletedModel
import functions.ThreeArgFunction
import app.ui3.setOrPostValue
import loaders.CouponLoader
import loaders.PaymentLoader
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate

// Shared by several call sites; [kind] selects which behaviour applies to [target].
class MultiTargetAdapter(
    val kind: Int,
    val target: Any,
) : io.reactivex.functions.Function<Any, Any>,
    BiFunction<Any?, Any?, Any?>,
    Function3<Any?, Any?, Any?, Any?>,
    Consumer<Any?>,
    Predicate<Any?> {

    /**
     * Kinds not listed here, such as 21, 16 or 14, fall through to CreateAdjustLinkUseCase with
     * target cast to PlayerActions. So for any unlisted kind, target must be a PlayerActions.
     */
    override fun apply(value: Any): Any = when (kind) {
        27 -> SaveCardPostUseCase.applyMapper(target as PlayerActions, value)
        26 -> SaveCardPostUseCase.applyResultMapper(target as ActionDispatcher, value)
        25 -> RegisterCardMessageGetUseCase.applyMapper(target as PlayerActions, value)
        24 -> CreditCardGetUseCase.applyMapper(target as PlayerActions, value)
        23 -> PaymentTypesGetUseCase.applyMapper(target as PlayerActions, value)
        22 -> PayPostUseCase.applyResultMapper(target as ActionDispatcher, value)
        20 -> PayPostUseCase.applyRetryMapper(target as ActionCallback, value)
        19 -> InstallmentCalculateGetUseCase.applyMapper(target as PlayerActions, value)
        18 -> CheckPaymentGetUseCase.applyMapper(target as ActionDispatcher, value)
        // Kinds 17, 15 and 9 invoke target itself and cast its result, throwing if it returns a
        // different type.
        17 -> (target as ProductListActionInvoker).invoke(value) as ThanksState
        15 -> (target as ThanksResultHandler).invoke(value) as ObservableSource<*>
        9 -> (target as CategoriesResultCallback).invoke(value) as ObservableSource<*>
        6 -> PaymentLoader.applyUrlMapper(target as ProductListActionInvoker, value)
        5 -> PaymentLoader.applyMapper(target as ProductListActionInvoker, value)
        4 -> CouponLoader.applyMapper(target as ProductListActionInvoker, value)
        0 -> ShoppingCartCouponsGetUseCase.applyMapper(target as ProductListActionInvoker, value)
        else -> CreateAdjustLinkUseCase.applyMapper(target as PlayerActions, value)
    }

    /**
     * Both branches invoke the same CombineLambda. Kind only decides whether the result is checked
     * as a SegmentOrderCompletedModel (kind 13) or as a Pair (every other kind).
     */
    override fun apply(p1: Any?, p2: Any?): Any? = when (kind) {
        13 -> (target as CombineLambda).invoke(p1, p2) as SegmentOrderCompletedModel
        else -> (target as CombineLambda).invoke(p1, p2) as Pair<*, *>
    }

    /**
     * Ignores kind. Target must be a ThreeArgFunction, and its result is discarded, so this apply
     * returns Unit.
     */
    override fun apply(p1: Any?, p2: Any?, p3: Any?) {
        (target as ThreeArgFunction).invoke(p1, p2, p3)
    }

    override fun accept(value: Any?) {
        // Kinds 14 and 11 share a handler, as do 3 and 2. Any kind not listed, including those
        // used only by apply, reaches the else branch.
        when (kind) {
            14 -> (target as ThanksResultHandler).invoke(value)
            11 -> (target as ThanksResultHandler).invoke(value)
            10 -> (target as CategoriesResultCallback).invoke(value)
            21 -> (target as ActionCallback).invoke(value)
            // Kind 7 requires a SuccessMessageModel value and passes it through setOrPostValue
            // into successMessageLiveData.
            7 -> {
                val vm = target as AddressDetailViewModel
                val model = value as SuccessMessageModel
                vm.successMessageLiveData.setOrPostValue(model)
            }
            3 -> (target as ActionDispatcher).invoke(value)
            2 -> (target as ActionDispatcher).invoke(value)
            1 -> (target as ProductListActionInvoker).invoke(value)
            else -> {
                // The default branch requires a ProductMessagesViewModel target and a
                // SellerQuestionNotificationDeleteResult value, and may update the notification
                // settings held by appBehaviour.
                val vm = target as ProductMessagesViewModel
                val result = value as SellerQuestionNotificationDeleteResult
                // Reads the held settings and falls back to all three flags false when none is
                // held, so the copy below always has a base.
                val current = (vm.appBehaviour.getNotification().currentValue.get() as NotificationSettings?)
                    ?: NotificationSettings(false, false, false)
                // Only a successful result emits new settings. For example, held settings with
                // sellerQuestionNotification true become a copy with it false and the other two
                // flags unchanged. On failure nothing is emitted.
                if (result.resource.isSuccess()) {
                    vm.appBehaviour.getNotification().accept(
                        current.copy(sellerQuestionNotification = false)
                    )
                }
            }
        }
    }

    /**
     * Ignores kind and casts the invoker's result to Boolean, so target must be a
     * ProductListActionInvoker that returns a Boolean.
     */
    override fun test(p1: Any?): Boolean =
        (target as ProductListActionInvoker).invoke(p1) as Boolean
}
