/*
 * Wraps two RetryUtils helpers, each bound to the same ApiHandler, as one Kotlin single-argument
 * function whose behavior is fixed by kind at construction.
 */
package app.apihandler;

import com.rallemex.corev2.managers.ApiHandler;

import kotlin.jvm.functions.Function1;

import io.reactivex.Flowable;

public final class ApiHandlerFunction implements Function1 {
    public final int kind;
    public final ApiHandler handler;

    public ApiHandlerFunction(ApiHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 expects a Flowable and any other kind a Throwable; passing the other type fails
        // with ClassCastException.
        switch (this.kind) {
            case 0:
                return RetryUtils.retryFlowable(this.handler, (Flowable) obj);
            default:
                return RetryUtils.fallbackOnHostError(this.handler, (Throwable) obj);
        }
    }
}
