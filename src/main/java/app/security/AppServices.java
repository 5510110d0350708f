package app.security;

import app.analytics3.FirebaseAnalyticsHolder;
import app.coroutines.CoroutineScopes;
import app.coroutines.DefaultContext;
import app.internal.CoroutineScopeType;
import app.internal.DispatcherHolder;
import app.scheduling.CoroutineContextType;

import com.base.BaseApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

public final class AppServices {
    /**
     * Shared map from detector key to its joined findings. Each detector overwrites its own key
     * every time it runs.
     */
    public static final HashMap detections = new HashMap();
    public final BaseApplication application;
    public final FirebaseAnalytics analytics;
    public final CoroutineScopeType scope;

    public AppServices(BaseApplication application) {
        // The analytics instance comes from the holder, not from the application argument.
        FirebaseAnalytics analytics = FirebaseAnalyticsHolder.getAnalytics();
        this.application = application;
        this.analytics = analytics;
        CoroutineContextType dispatcher = DefaultContext.defaultDispatcher;
        // The scope runs on the held dispatcher with a fresh job of its own.
        this.scope = CoroutineScopes.createScope(DispatcherHolder.dispatcher.plus(CoroutineScopes.createJob()));
    }
}
