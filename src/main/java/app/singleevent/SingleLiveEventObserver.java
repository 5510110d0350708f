/*
 * Forwards a change to the wrapped observer only when it atomically clears the owning event's
 * pending flag, so one set value reaches one observer.
 */
package app.singleevent;

import androidx.lifecycle.Observer;

public final class SingleLiveEventObserver implements Observer {
    public final SingleLiveEvent liveEvent;
    /**
     * Kept as Object and cast back to Observer on each forwarded change.
     */
    public final Object observer;

    public SingleLiveEventObserver(SingleLiveEvent liveEvent, Observer observer) {
        this.liveEvent = liveEvent;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object value) {
        if (this.liveEvent.pending.compareAndSet(true, false)) {
            ((Observer) this.observer).onChanged(value);
        }
    }
}
