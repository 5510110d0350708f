/*
 * Turns a call into an Observable in one of two ways, selected by kind. Kind 0 subscribes another
 * ResultObservable through a ResultObserver, which passes on successful bodies and turns failures
 * into HttpException. Any other kind clones the CallWrapper and executes the clone on the
 * subscribing thread. It then emits the response and completion, checking the disposable between
 * steps so a disposed subscriber gets nothing more.
 */
package app.flags;

import app.bridge.CallClone;
import app.bridge.CallWrapper;
import app.bridge.ErrorResponseBody;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class ResultObservable extends Observable {
    public final Object source;
    public final int kind;

    public ResultObservable(int kind, Object obj) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        switch (kind) {
            case 0:
                ResultObservable result = (ResultObservable) source;
                ResultObserver resultObserver = new ResultObserver(observer);
                result.subscribe(resultObserver);
                break;
            default:
                CallWrapper originalCall = (CallWrapper) source;
                // Each subscription executes its own clone, so the stored call itself is never
                // executed here.
                CallClone callClone = originalCall.clone();
                ResultDisposable disposable = new ResultDisposable(callClone);
                // onSubscribe comes before execute so the subscriber can dispose early, and the
                // check below then skips the request entirely.
                observer.onSubscribe(disposable);
                if (disposable.disposed) {
                    return;
                }

                boolean terminalSignal = false;
                try {
                    ErrorResponseBody response = ((CallWrapper) callClone).execute();
                    if (!disposable.disposed) {
                        observer.onNext(response);
                    }

                    if (!disposable.disposed) {
                        // Set before onComplete so a throw from onComplete goes to RxJavaPlugins
                        // rather than causing onError after completion; a throw from execute or
                        // onNext still reaches onError.
                        terminalSignal = true;
                        observer.onComplete();
                    }
                } catch (Throwable throwable) {
                    Exceptions.b(throwable);
                    if (terminalSignal) {
                        RxJavaPlugins.onError(throwable);
                    } else if (!disposable.disposed) {
                        try {
                            observer.onError(throwable);
                        } catch (Throwable errorHandlingError) {
                            Exceptions.b(errorHandlingError);
                            RxJavaPlugins.onError(new CompositeException(throwable, errorHandlingError));
                        }
                    }
                }
                break;
        }
    }
}
