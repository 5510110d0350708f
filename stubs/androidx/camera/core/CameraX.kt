// Stand-in for CameraX's CameraX instance (camera-core, not served here): its camera executor and the init attempt, which finds no camera and completes.
package androidx.camera.core

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor

class CameraX(@JvmField val cameraExecutor: Executor) {
    fun initAndRetryRecursively(
        executor: Executor,
        startMs: Long,
        attemptCount: Int,
        context: Context,
        completer: CallbackToFutureAdapter.Completer<Any?>
    ) {
        completer.set(null)
    }
}
