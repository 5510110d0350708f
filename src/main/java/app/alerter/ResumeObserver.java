package app.alerter;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs the callback on every resume, so a legal-permission change made elsewhere is picked up. */
public final class ResumeObserver implements DefaultLifecycleObserver {
    public final Function0<Unit> callback;

    public ResumeObserver(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        this.callback.invoke();
    }
}
