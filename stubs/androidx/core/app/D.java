// Stand-in for androidx.core's ActivityRecreator.LifecycleCheckCallbacks (package-private there):
// the lifecycle callbacks registered while an activity is recreated, holding its token (a).
package androidx.core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class D implements Application.ActivityLifecycleCallbacks {
    public Object a;

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
