/*
 * Wraps a ValueRelay of PaymentViewModel.Requirement as a one-argument callable, so each call
 * pushes the given requirement into the relay through its accept method.
 */
package com.rallemex.rallemex.ui.checkout.payment

import kotlin.jvm.internal.FunctionReferenceImpl
import relay.ValueRelay

final class ConsumerAcceptRef(receiver: ValueRelay<PaymentViewModel.Requirement>) : FunctionReferenceImpl(1, receiver, ValueRelay::class.java, "accept", "accept(Ljava/lang/Object;)V", 0), (PaymentViewModel.Requirement) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(requirement: PaymentViewModel.Requirement) {
        (receiver as ValueRelay<PaymentViewModel.Requirement>).accept(requirement)
    }
}
