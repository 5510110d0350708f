// Stand-in for Play services' LifecycleCallback (the connectionless lifecycle helper), as the app's
// copied task branch replays an activity's lifecycle into it. Does nothing on its own.
package api

import android.os.Bundle

open class LifecycleHelper {
    @JvmField var started = false

    open fun onCreate(savedState: Bundle?) {}
    open fun onStart() {}
    open fun onResume() {}
    open fun onStop() {}
    open fun onDestroy() {}
}
