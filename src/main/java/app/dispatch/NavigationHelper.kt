package app.dispatch

import android.util.Log
import app.analytics.events.AnalyticsState
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs the analytics client's event tasks one at a time, in the order given, off the caller's
 * thread. Before the client is set up (AnalyticsState.isInitialized) or while it is disabled, a
 * task is dropped; a task that throws is logged and the next one still runs.
 */
object NavigationHelper {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "ani-events").apply { isDaemon = true }
    }

    @JvmStatic
    fun dispatch(task: () -> Any?) {
        if (!AnalyticsState.isInitialized || !AnalyticsState.enabled) return
        executor.execute {
            try {
                task()
            } catch (e: Exception) {
                Log.e("ANI", "Event task failed", e)
            }
        }
    }
}
