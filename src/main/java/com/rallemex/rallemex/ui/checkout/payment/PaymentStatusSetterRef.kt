package com.rallemex.rallemex.ui.checkout.payment

import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.network.usecases.checkout.payment.states.PaymentStatusState
import com.rallemex.corev2.extension.setThreadingValue
import kotlin.jvm.internal.FunctionReferenceImpl

// The file facade that declares setThreadingValue is not visible from Kotlin, so it is looked up by name.
final class PaymentStatusSetterRef(receiver: MutableLiveData<PaymentStatusState>) : FunctionReferenceImpl(1, receiver, Class.forName("com.rallemex.corev2.extension.LiveDataExtensionsKt"), "setThreadingValue", "setThreadingValue(Landroidx/lifecycle/MutableLiveData;Ljava/lang/Object;)V", 1), (PaymentStatusState) -> Any? {

    /**
     * The cast only holds because the constructor accepts MutableLiveData<PaymentStatusState>. The
     * trailing 1 marks the owner as a file facade.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: PaymentStatusState) {
        (receiver as MutableLiveData<PaymentStatusState>).setThreadingValue(value)
    }
}
