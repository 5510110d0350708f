/*
 * Subscribes the wrapped ResultObservable through an ErrorResultObserver, so each response or
 * upstream error reaches the subscriber as a FlagFactory item.
 */
package app.flags;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class ResultWrapperObservable extends Observable {
    public final ResultObservable source;

    public ResultWrapperObservable(ResultObservable source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        ErrorResultObserver errorObserver = new ErrorResultObserver(observer);
        this.source.subscribe(errorObserver);
    }
}
