package com.rallemex.rallemex.ui.checkout.payment

import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.network.usecases.checkout.payment.states.PaymentStatusState
import com.rallemex.corev2.extension.setThreadingValue
import kotlin.jvm.internal.FunctionReferenceImpl

// The file facade that declares setThreadingValue is not visible from Kotlin, so it is looked up by name.
final class PaymentStatusValueSetterRef(receiver: MutableLiveData<PaymentStatusState>) : FunctionReferenceImpl(1, receiver, Class.forName("com.rallemex.corev2.extension.LiveDataExtensionsKt"), "setThreadingValue", "setThreadingValue(Landroidx/lifecycle/MutableLiveData;Ljava/lang/Object;)V", 1), (PaymentStatusState) -> Any? {

    /**
     * The receiver is held untyped, so this cast relies on the constructor parameter type. The
     * owner is a file facade, hence the trailing 1.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: PaymentStatusState) {
        (receiver as MutableLiveData<PaymentStatusState>).setThreadingValue(value)
    }
}
