/*
 * Delivers each value set on this LiveData to at most one wrapped observer, once: observe wraps
 * each observer in a SingleLiveEventObserver, and all wrappers share the pending flag that
 * setValue raises and the first forwarding wrapper clears.
 */
package app.singleevent;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner lifecycleOwner, Observer<? super T> observer) {
        // Only warns; the extra observer is still registered, but it competes for the same pending
        // flag.
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(lifecycleOwner, new SingleLiveEventObserver(this, observer));
    }

    @Override
    public final void setValue(T value) {
        // Pending is set before super.setValue; each wrapper clears it when it forwards a value.
        this.pending.set(true);
        super.setValue(value);
    }
}
