/*
 * Groups the application, the FirebaseAnalytics instance from FirebaseAnalyticsHolder and a
 * coroutine scope on the default dispatcher. The static detections map gathers the text results of
 * security checks, keyed by check name.
 */
package app.security;

import app.analytics3.FirebaseAnalyticsHolder;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import com.base.BaseApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

public final class AppServices {
    public static final HashMap<String, String> detections = new HashMap<>();
    public final BaseApplication application;
    public final FirebaseAnalytics analytics;
    public final CoroutineScope scope;

    public AppServices(BaseApplication application) {
        FirebaseAnalytics analytics = FirebaseAnalyticsHolder.getAnalytics();
        this.application = application;
        this.analytics = analytics;
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The scope's Job has no parent, so its coroutines keep running regardless of any caller
        // until the scope itself is cancelled.
        this.scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(JobKt.Job(null)));
    }
}
