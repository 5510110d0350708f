/*
 * Kotlin function object that routes one stream callback to one of three static PaymentUseCase
 * handlers, chosen by mode, and returns Unit in every case.
 */
package app.payment;

import kotlin.jvm.functions.Function1;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;

public final class SubscriptionAction implements Function1 {
    public final PaymentUseCase owner;
    public final int mode;

    public SubscriptionAction(PaymentUseCase owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object data) {
        // Mode 0 takes the subscription's Disposable, 1 the payment response, and any other value
        // the error; each cast is unchecked, so an argument of the wrong type throws
        // ClassCastException.
        switch (mode) {
            case 0: 
                PaymentUseCase.onSubscribe(owner, (Disposable) data);
                break;

            case 1: 
                PaymentUseCase.onResponse(owner, (PaymentUseCase.PaymentResponse) data);
                break;

            default:
                PaymentUseCase.handleError(owner, (Throwable) data);
        }

        return Unit.INSTANCE;
    }
}
