/*
 * Handles exceptions thrown in a coroutine whose context holds this element. It runs the optional
 * fallback first, then logs the message and passes the throwable to ErrorReporter.
 */
package app.googleauth;

import android.util.Log;

import kotlin.jvm.functions.Function0;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import reporting.ErrorReporter;

public final class GoogleAuthErrorHandler
extends AbstractCoroutineContextElement
implements CoroutineExceptionHandler {
    public final Function0 fallback;

    public GoogleAuthErrorHandler(Function0 function0) {
        // Registering under CoroutineExceptionHandler.Key is what lets a coroutine context find this element
        // as its exception handler.
        super(CoroutineExceptionHandler.Key);
        this.fallback = function0;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        Function0 fallback = this.fallback;
        // The fallback may be null and is then skipped. If it throws, the logging and reporting
        // below do not run.
        if (fallback != null) {
            fallback.invoke();
        }
        Log.e("GoogleManagement", "Error: " + throwable.getMessage());
        ErrorReporter.getInstance().recordException(throwable);
    }
}
