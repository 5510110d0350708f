package checkout.flow

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.dispatch.BranchingCallback
import app.model6.ShoppingCartDetailViewModel
import app.tag.DelayFunction
import app.ui.actions.MultiActionLambda
import app.ui.sheet.NavigationAction
import app.ui.sheet.DeepLinkRouter
import app.ui3.distinctUntilChanged
import collections.SparseObjectArray
import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.checkout.CheckShoppingCartGetUseCase
import com.rallemex.shared.managers.model.SegmentCheckoutStep
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import app.inject.CombineLambda
import app.model6.ShoppingCartViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern

class CheckoutViewModel(
    val appBehaviour: AppBehaviour,
    val checkShoppingCartUseCase: CheckShoppingCartGetUseCase,
    val segmentManager: SegmentManager
) : DisposableViewModel() {
    // The checkout steps already reported for the cart in pendingStepName.
    val subscriptions = LinkedHashSet<SegmentCheckoutStep>()
    internal val mutableStepsLiveData = MutableLiveData<CheckoutSteps>()
    internal val stepsLiveData: MutableLiveData<CheckoutSteps> = mutableStepsLiveData
    val timestampLiveData = MutableLiveData<Long>()
    val timestampFlow = timestampLiveData.distinctUntilChanged()
    /**
     * The initial capacity of 4 matches the most step ids that updateStepDestinations puts.
     */
    val stepSlots = SparseObjectArray<NavigationAction>(4)
    /**
     * This must be set before updateStepDestinations, because it decides between the invoice and
     * payment destinations.
     */
    var billingNotRequired: Boolean = false
    var pendingStepName: String? = null

    fun observeCartAndTrack(step: SegmentCheckoutStep, source: String?, category: String?) {
        val cart = this.appBehaviour.cart
        val observable = cart.take(1).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val action = MultiActionLambda(this, step, source, category, 1)
        val disposable = observable.subscribe(DelayFunction(29, action))
        trackDisposable(disposable)
    }

    // Maps each checkout step id to the destination that follows it for this cart.
    fun updateStepDestinations(ps: ShoppingCartDetailViewModel) {
        // All entries are cleared first, so no destination from an earlier cart survives into the
        // new mapping.
        val slots = this.stepSlots
        val size = slots.size
        val values = slots.values
        var i = 0
        while (i < size) {
            values[i] = null
            i++
        }
        slots.size = 0
        slots.garbage = false
        val optionsDestination = DeepLinkRouter.createFragmentDestination(R.id.additionalProductsFragment2)
        val messagesDestination = DeepLinkRouter.createFragmentDestination(R.id.cardMessagesFragment)
        val invoiceDestination = DeepLinkRouter.createFragmentDestination(R.id.invoiceFragment)
        val paymentDestination = DeepLinkRouter.createFragmentDestination(R.id.paymentFragment)
        val hasOptions = ps.hasOptionsAvailable()
        val hasMessages = ps.canApplyOptions()
        // The first step goes to the earliest step in the flow, in the order options, messages,
        // invoice, payment. For example, with no options, messages available and billing required,
        // the chain is whereToGo to cardMessages, then invoice, then payment.
        val nextStepDestination = if (hasOptions) optionsDestination
        else if (hasMessages) messagesDestination
        else if (!billingNotRequired) invoiceDestination
        else paymentDestination
        slots.put(R.id.whereToGoFragment2, nextStepDestination)
        // A step gets its own entry only when it is part of the flow. Invoice has no entry when
        // billing is skipped.
        if (hasOptions) {
            val getCardMessageNextStep = if (hasMessages) messagesDestination
            else if (!billingNotRequired) invoiceDestination
            else paymentDestination
            slots.put(R.id.additionalProductsFragment2, getCardMessageNextStep)
        }
        if (hasMessages) {
            val getInvoiceNextStep = if (billingNotRequired) paymentDestination else invoiceDestination
            slots.put(R.id.cardMessagesFragment, getInvoiceNextStep)
        }
        if (!billingNotRequired) {
            slots.put(R.id.invoiceFragment, paymentDestination)
        }
    }

    /**
     * Entry step only: each cart builds the step list for the step view. CheckoutStepsBuilder kind 0
     * decides billingNotRequired first (the settings in the build carry no validation patterns, so
     * none is passed), kind 1 maps the step destinations, kind 2 builds the steps.
     */
    fun startCheckout() {
        // The cart comes with the customer's account: CombineLambda kind 4 seeds the checkout's invoice
        // info once (the cart's, else the account's) before kind 0 reads it.
        val disposable = Observable.combineLatest(
            appBehaviour.cart.map { cart -> cart.map { ShoppingCartViewModel(false, it, null, null, null, null, null, null, null, null) } },
            appBehaviour.customerInfo,
            BiFunction<Any, Any, Any> { cartSession, account -> CombineLambda(4)(cartSession, account)!! })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { cart ->
                val pair = Pair(cart, emptyList<Pattern>())
                CheckoutStepsBuilder(this, 0).invoke(pair)
                CheckoutStepsBuilder(this, 1).invoke(pair)
                mutableStepsLiveData.value = CheckoutStepsBuilder(this, 2).invoke(pair) as CheckoutSteps
            }
        trackDisposable(disposable)
    }

    /**
     * Checks the cart again before leaving a step: the answer refreshes the step destinations and
     * the timestamp the step fragments observe, as DelegatingCallback kind 0 does, then onChecked
     * runs (the step goes on to the destination that follows it).
     */
    fun checkShoppingCart(onChecked: () -> Unit = {}) {
        val disposable = checkShoppingCartUseCase.execute(CheckShoppingCartGetUseCase.Request(showLoader = true))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ cart ->
                cart.shoppingCart?.let { updateStepDestinations(it) }
                timestampLiveData.value = System.currentTimeMillis()
                onChecked()
            }, {})
        trackDisposable(disposable)
    }

    fun trackCheckoutStep(step: SegmentCheckoutStep) {
        val cart = this.appBehaviour.cart
        val observable = cart.take(1).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val callback = BranchingCallback(29, this, step)
        val disposable = observable.subscribe(DelayFunction(28, callback))
        trackDisposable(disposable)
    }
}
