// Stand-in for Google Play services' application lifecycle tracker (kind 1: foreground/background state); counts started activities only.
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

class GoogleAppLifecycle(private val kind: Int) : Application.ActivityLifecycleCallbacks {
    @Volatile var startedActivities = 0
        private set
    val isInBackground: Boolean get() = startedActivities == 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) { startedActivities++ }
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) { if (startedActivities > 0) startedActivities-- }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
