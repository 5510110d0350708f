/*
 * Ties an RxJava subscription to a lifecycle. Whatever Disposable sits in the public disposable
 * field is disposed when the owner reaches onDestroy, and the field is then cleared. The
 * constructor only stores the four sources.
 */
package app.additionalproduct;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.coupon.listeners.CouponsTabProvider;
import app.inject.CombineLambda;
import io.reactivex.disposables.Disposable;

public final class DisposableLifecycleObserver implements DefaultLifecycleObserver {
    public Disposable disposable;
    public final CouponsTabProvider sourceA;
    public final CouponsTabProvider sourceB;
    public final CouponsTabProvider sourceC;
    public final CombineLambda sourceD;

    public DisposableLifecycleObserver(CouponsTabProvider sourceA, CouponsTabProvider sourceB, CouponsTabProvider sourceC, CombineLambda sourceD) {
        this.sourceA = sourceA;
        this.sourceB = sourceB;
        this.sourceC = sourceC;
        this.sourceD = sourceD;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // Reading into a local and clearing afterwards means that a later onDestroy, or one with
        // no subscription set, finds null and does nothing.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.disposable = null;
    }
}
