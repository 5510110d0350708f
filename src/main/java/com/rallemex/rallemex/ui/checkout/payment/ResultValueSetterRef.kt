package com.rallemex.rallemex.ui.checkout.payment

import androidx.lifecycle.MutableLiveData
import com.rallemex.corev2.extension.setThreadingValue
import kotlin.jvm.internal.FunctionReferenceImpl
import app.payment.result.PaymentResult

// The file facade that declares setThreadingValue is not visible from Kotlin, so it is looked up by name.
final class ResultValueSetterRef(receiver: MutableLiveData<PaymentResult>) : FunctionReferenceImpl(1, receiver, Class.forName("com.rallemex.corev2.extension.LiveDataExtensionsKt"), "setThreadingValue", "setThreadingValue(Landroidx/lifecycle/MutableLiveData;Ljava/lang/Object;)V", 1), (PaymentResult) -> Any? {

    /**
     * The receiver is held untyped and its type argument is erased, so this cast cannot check the
     * element type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: PaymentResult) {
        (receiver as MutableLiveData<PaymentResult>).setThreadingValue(value)
    }
}
