/*
 * Drives the checkout screen's ordered step list and its cart popup flag. observeCustomerInfo
 * listens to the customer info stream off the main thread. On each emission it writes invoice info
 * into CartUtils, rebuilds the step list from CartUtils flags and publishes it through steps on
 * the main thread. loadShoppingCart fetches the cart on its own and emits popupEvent.
 */
package com.rallemex.rallemex.ui.checkout.shared

import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.checkout.CheckShoppingCartGetUseCase
import app.ui3.getOrNull
import com.rallemex.corev2.extension.isNotNull
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.CartUtils
import unnamed.LiveDataHolder
import unnamed.toCustomerInfoRequest

class CheckoutViewModel(
    private val behaviour: AppBehaviour,
    private val checkShoppingCartUseCase: CheckShoppingCartGetUseCase
) : CSViewModel() {

    data class CheckoutSteps(val steps: List<Steps>)

    private val stepsSource = LiveDataHolder<CheckoutSteps>()
    val steps = stepsSource.toLiveData()

    /**
     * Backs popupEvent as a single event: true when the loaded cart has a popup, false otherwise.
     */
    private val popupSource = LiveDataHolder<Boolean>()
    val popupEvent = popupSource.toSingleEvent()

    fun loadShoppingCart() {
        attach(
            checkShoppingCartUseCase.execute(CheckShoppingCartGetUseCase.Request()) { shoppingCart ->
                popupSource.value = shoppingCart.popup.isNotNull()
            }
        )
    }

    fun observeCustomerInfo() {
        attach(
            behaviour.customerInfo
                .subscribeOn(Schedulers.io())
                .doOnNext { account ->
                    // Invoice info comes from the cart if present, otherwise from the customer's account
                    CartUtils.getCartDetail()?.invoiceInfo?.let { invoiceInfo ->
                        CartUtils.setInvoiceInfo(invoiceInfo.copy())
                    } ?: account.getOrNull()?.let { accountInfo ->
                        val customerInfoRequest = accountInfo.toCustomerInfoRequest()
                        // When the account cannot be turned into a request, no invoice info is set
                        // for this emission.
                        customerInfoRequest?.let {
                            CartUtils.setInvoiceInfo(it.copy())
                        }
                    }
                }
                .map {
                    // Runs after doOnNext, so the list is built only once CartUtils holds this
                    // emission's invoice info.
                    CheckoutSteps(
                        steps = buildSteps()
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stepsSource::setThreadingValue)
        )
    }

    /**
     * The order is fixed: ORDER; MESSAGE if enabled and first; BILLING unless skipped; PAYMENT;
     * then MESSAGE if enabled and not first. MESSAGE therefore appears at most once. For example,
     * with message enabled but not first and billing skipped, the list is ORDER, PAYMENT, MESSAGE.
     */
    private fun buildSteps(): List<Steps> {
        val list: MutableList<Steps> = mutableListOf()

        list.add(Steps.ORDER)
        // The message step goes either right after the order or at the end
        if (CartUtils.isMessageStepEnabled() && CartUtils.isMessageStepFirst()) list.add(Steps.MESSAGE)
        if (!CartUtils.isBillingSkipped()) list.add(Steps.BILLING)
        list.add(Steps.PAYMENT)
        if (CartUtils.isMessageStepEnabled() && !CartUtils.isMessageStepFirst()) list.add(Steps.MESSAGE)

        return list
    }
}
