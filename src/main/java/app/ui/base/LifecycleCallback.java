/*
 * Context-event listener whose type chooses the action: injection for the base, splash or
 * container activity, or, by default, appcompat delegate setup. The target must be the activity
 * class that its type expects, otherwise the cast throws ClassCastException.
 */
package app.ui.base;

import com.rallemex.rallemex.ui.ContainerActivity;
import com.rallemex.rallemex.ui.splash.SplashActivity;

import app.activity.ContextEvent;
import app.menu2.CompatActivity;
import app.menu2.CompatDelegate;

import injector.SplashInjector;

import state.observers.ValueListener;

public final class LifecycleCallback implements ValueListener {
    // Selects which kind of activity this listener prepares
    public final int type;
    public final CompatActivity target;

    public LifecycleCallback(CompatActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onChanged(ContextEvent ev) {
        switch (type) {
            case 0:
                ((BaseActivity) this.target).injectIfNeeded();
                return;
            case 1:
                {
                    SplashActivity activity = (SplashActivity) this.target;
                    // The flag is set before the component lookup, so only the first event for a
                    // splash activity reaches it.
                    if (!activity.injected) {
                        activity.injected = true;
                        ((SplashInjector) activity.generatedComponent()).getClass();
                    }
                    return;
                }
            case 2:
                ((ContainerActivity) this.target).injectIfNeeded();
                return;
            default:
                {
                    CompatActivity activity = this.target;
                    CompatDelegate delegate = activity.getDelegate();
                    delegate.attach();
                    // consumeRestoredState hands the bundle out once and returns null afterwards.
                    // Its result is not used here, and the delegate is attached before and created
                    // after the call.
                    activity.getSavedStateRegistry().consumeRestoredState("androidx:appcompat");
                    delegate.create();
                    return;
                }
        }
    }
}
