// Stand-in for camera2's callback executor (CameraXExecutors.directExecutor under its copied name).
package executors

import java.util.concurrent.Executor

object ExecutorProvider {
    @JvmStatic
    fun callbackExecutor(): Executor = Executor { it.run() }
}
