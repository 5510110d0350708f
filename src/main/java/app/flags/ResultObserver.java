/*
 * Unwraps responses for the downstream observer. A successful response passes on only its body,
 * and an unsuccessful one ends the stream with an HttpException built from it. The terminated flag
 * then drops the upstream's later onComplete and sends any later onError to RxJavaPlugins, so
 * downstream receives one terminal event.
 */
package app.flags;

import app.bridge.ErrorResponseBody;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.adapter.rxjava2.HttpException;

public final class ResultObserver implements Observer {
    public boolean terminated;
    public final Observer downstream;

    public ResultObserver(Observer downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onComplete() {
        if (!this.terminated) {
            this.downstream.onComplete();
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (!this.terminated) {
            this.downstream.onError(t);
            return;
        }
        AssertionError error = new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
        error.initCause(t);
        RxJavaPlugins.onError(error);
    }

    @Override
    public final void onNext(Object obj) {
        ErrorResponseBody response = (ErrorResponseBody) obj;
        boolean isSuccessful = response.response.isSuccessful;
        Observer observer = this.downstream;
        if (isSuccessful) {
            observer.onNext(response.body);
            return;
        }

        // Set before onError so the upstream's own completion after this response is dropped; if
        // onError throws, both errors go to RxJavaPlugins together.
        this.terminated = true;
        HttpException httpError = new HttpException(response);
        try {
            observer.onError(httpError);
        } catch (Throwable t) {
            Exceptions.b(t);
            RxJavaPlugins.onError(new CompositeException(httpError, t));
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.downstream.onSubscribe(disposable);
    }
}
