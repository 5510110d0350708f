/*
 * Ties disposal of a subscription to its cloned call: dispose sets the volatile flag that
 * ResultObservable checks, then cancels the call.
 */
package app.flags;

import app.bridge.CallClone;

import io.reactivex.disposables.Disposable;

public final class ResultDisposable implements Disposable {
    public final CallClone call;
    public volatile boolean disposed;

    public ResultDisposable(CallClone call) {
        this.call = call;
    }

    @Override public final boolean isDisposed() {
        return disposed;
    }

    @Override public final void dispose() {
        disposed = true;
        call.cancel();
    }
}
