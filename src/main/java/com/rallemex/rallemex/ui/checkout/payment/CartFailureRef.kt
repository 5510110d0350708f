/*
 * Acts as a one-argument function bound to a PaymentViewModel, passing every Throwable given to
 * invoke on to its handleCartException.
 */
package com.rallemex.rallemex.ui.checkout.payment

import kotlin.jvm.internal.FunctionReferenceImpl

final class CartFailureRef(receiver: PaymentViewModel) : FunctionReferenceImpl(1, receiver, PaymentViewModel::class.java, "handleCartException", "handleCartException(Ljava/lang/Throwable;)V", 0), (Throwable) -> Any? {

    override fun invoke(error: Throwable) {
        (receiver as PaymentViewModel).handleCartException(error)
    }
}
