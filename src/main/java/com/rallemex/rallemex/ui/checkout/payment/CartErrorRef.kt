/*
 * Wraps a PaymentViewModel as a one-argument callable that hands each Throwable it receives to
 * that view model's handleCartException.
 */
package com.rallemex.rallemex.ui.checkout.payment

import kotlin.jvm.internal.FunctionReferenceImpl

final class CartErrorRef(receiver: PaymentViewModel) : FunctionReferenceImpl(1, receiver, PaymentViewModel::class.java, "handleCartException", "handleCartException(Ljava/lang/Throwable;)V", 0), (Throwable) -> Any? {

    override fun invoke(error: Throwable) {
        (receiver as PaymentViewModel).handleCartException(error)
    }
}
