/*
 * Lazily supplies one piece of the splash activity's view-model setup as a Kotlin Function0,
 * chosen by kind when invoke runs: 0 gives the default factory, 1 the view-model store, anything
 * else the default creation extras.
 */
package app.ui.splash;

import kotlin.jvm.functions.Function0;

import com.rallemex.rallemex.ui.splash.SplashActivity;

public final class SplashViewModelProvider implements Function0 {
    public final int kind;
    public final SplashActivity activity;

    public SplashViewModelProvider(SplashActivity splashActivity, int kind) {
        this.kind = kind;
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke() {
        // Nothing is read from the activity until invoke runs, so each call reflects its current
        // state.
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
