package summary

import androidx.lifecycle.MutableLiveData
import thanks.CallbackWrapper

/**
 * Holds the checkout summary's pending step: InvokeAction's kind 22 stores there the callback to
 * run next (a CallbackWrapper), for the screen observing [state].
 */
class CheckoutSummaryHolder {
    val state = MutableLiveData<CallbackWrapper>()
}
