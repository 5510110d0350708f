/*
 * Wraps an InstallmentCalculateGetUseCase as a one-argument callable that turns a Request into the
 * Observable returned by the use case's execute.
 */
package com.rallemex.rallemex.ui.checkout.payment

import com.rallemex.rallemex.network.usecases.checkout.payment.InstallmentCalculateGetUseCase
import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

final class InstallmentCalculateRef(receiver: InstallmentCalculateGetUseCase) : FunctionReferenceImpl(1, receiver, InstallmentCalculateGetUseCase::class.java, "execute", "execute(Lcom/rallemex/rallemex/network/usecases/checkout/payment/InstallmentCalculateGetUseCase\$Request;)Lio/reactivex/Observable;", 0), (InstallmentCalculateGetUseCase.Request) -> Any? {

    /**
     * When used through its (Request) -> Any? type, callers see this Observable only as Any? and
     * need a cast to subscribe.
     */
    override fun invoke(request: InstallmentCalculateGetUseCase.Request): Observable<*> {
        return (receiver as InstallmentCalculateGetUseCase).execute(request)
    }
}
