/*
 * Turns each upstream event into a FlagFactory(0) item for the downstream observer. A non-null
 * response becomes an item, and an error becomes an item followed by completion. The response body
 * and the original error are not forwarded.
 */
package app.flags;

import app.bridge.ErrorResponseBody;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class ErrorResultObserver implements Observer {
    public final Observer downstream;

    public ErrorResultObserver(Observer downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable error) {
        Observer observer = this.downstream;
        try {
            if (error == null) {
                throw new NullPointerException("error == null");
            }
            observer.onNext(new FlagFactory(0));
        } catch (Throwable t) {
            try {
                // When onNext throws, that throwable goes to onError instead and onComplete is
                // skipped; if onError throws too, both reach RxJavaPlugins as one
                // CompositeException.
                observer.onError(t);
            } catch (Throwable inner) {
                Exceptions.b(inner);
                RxJavaPlugins.onError(new CompositeException(t, inner));
            }
            return;
        }
        observer.onComplete();
    }

    @Override
    public final void onNext(Object value) {
        ErrorResponseBody body = (ErrorResponseBody) value;
        if (body == null) {
            throw new NullPointerException("response == null");
        }
        FlagFactory factory = new FlagFactory(0);
        this.downstream.onNext(factory);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.downstream.onSubscribe(disposable);
    }
}
