// Stand-in for CameraX's CameraXExecutors (main-thread and direct executors) and an executor holder.
package app.executors

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService

object ExecutorProvider {
    @JvmStatic
    fun mainExecutor(): Executor {
        val handler = Handler(Looper.getMainLooper())
        return Executor { handler.post(it) }
    }

    @JvmStatic
    fun directExecutor(): Executor = Executor { it.run() }
}

class ExecutorHolder(@JvmField val scheduler: ScheduledExecutorService?)
