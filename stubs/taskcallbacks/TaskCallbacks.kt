// Stand-in for Firebase Remote Config's logging task listeners (kind 5: setting defaults, kind 6: fetch); logs a failure locally.
package taskcallbacks

import android.util.Log
import fetchtasks.CompleteListener
import fetchtasks.Task

class TaskCallbacks<T>(private val kind: Int) : CompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        if (!task.isSuccessful) {
            val what = if (kind == 5) "Setting defaults" else "Fetching config"
            Log.w("FirebaseRemoteConfig", "$what failed.", task.exception)
        }
    }
}
