/*
 * Binds a PaymentViewModel so that calling this object with a Throwable runs handleCartException
 * on that view model and returns nothing else.
 */
package com.rallemex.rallemex.ui.checkout.payment

import kotlin.jvm.internal.FunctionReferenceImpl

final class CartExceptionRef(receiver: PaymentViewModel) : FunctionReferenceImpl(1, receiver, PaymentViewModel::class.java, "handleCartException", "handleCartException(Ljava/lang/Throwable;)V", 0), (Throwable) -> Any? {

    override fun invoke(error: Throwable) {
        (receiver as PaymentViewModel).handleCartException(error)
    }
}
