/*
 * Loads the receiver addresses at construction and again on request, counting how many are valid.
 * It publishes whether all receivers are valid as state, whether there is at most one receiver as
 * state, and both together with the raw result as a one-off address event. The use-case
 * subscription is handed to attach.
 */
package com.rallemex.rallemex.ui.checkout.whereToGo

import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.checkout.ReceiverAddressUseCase
import com.rallemex.corev2.extension.isTrue
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import unnamed.AddressResult
import unnamed.LiveDataHolder

class WhereToGoViewModel2(
    appBehaviour: AppBehaviour,
    private val receiverAddressUseCase: ReceiverAddressUseCase,
) : CSViewModel() {

    /**
     * Only set on the first load; reloads leave it unchanged.
     */
    private val singleReceiverValue = LiveDataHolder<Boolean>()
    val singleReceiverState = singleReceiverValue.toLiveData()

    private val allValidValue = LiveDataHolder<Boolean>()
    private val addressResultValue = LiveDataHolder<AddressResult>()
    val addressEvent = addressResultValue.toSingleEvent()

    val allValidState = allValidValue.toLiveData()

    init {
        loadAddresses(isFirstLoad = true)
    }

    fun loadAddresses(isFirstLoad: Boolean = false) {
        val useCaseDisposable = receiverAddressUseCase.execute(ReceiverAddressUseCase.Request()) {
            val receiverSize = it.receivers.size
            val validReceiverCount = it.receivers.count { receiverModel ->
                receiverModel.status.isValid.isTrue()
            }
            // An empty list counts as all valid (0 == 0); three receivers with two valid gives
            // false.
            val allValidResults = validReceiverCount == it.receivers.size
            allValidValue.setThreadingValue(allValidResults)
            if (isFirstLoad) {
                // True for zero or one receiver, false for two or more.
                singleReceiverValue.setThreadingValue(!(receiverSize > 1))
                addressResultValue.setThreadingValue(AddressResult(allValidResults, !(receiverSize > 1), it))
            } else {
                // Reloads keep the single-receiver flag from the previous result, if there is one
                addressResultValue.setThreadingValue(AddressResult(allValidResults, addressResultValue.value?.singleReceiver ?: !(receiverSize > 1), it))
            }
        }
        // Each call attaches its own subscription.
        attach(useCaseDisposable)
    }
}
