// Stand-in for CameraX's timeout task resolver (runs a callable, failing after a timeout).
package app.timing

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.capture.Callable2
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class Task(
    private val callable: Callable2,
    private val scheduler: ScheduledExecutorService?,
    private val timeoutMillis: Long,
    private val kind: Int
) : CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        scheduler?.schedule({ completer.setException(TimeoutException("Timed out")) }, timeoutMillis, TimeUnit.MILLISECONDS)
        try {
            completer.set(callable.call())
        } catch (e: Exception) {
            completer.setException(e)
        }
        return "Task[$kind]"
    }
}
