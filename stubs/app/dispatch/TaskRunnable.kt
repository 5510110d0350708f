// Stand-in for CameraX's internal runnables (screen-flash start, focus/metering, zoom, GL renderer init): each completes its completer with nothing done, since no camera runs here.
package app.dispatch

import androidx.concurrent.futures.CallbackToFutureAdapter

class TaskRunnable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Runnable {
    constructor(first: Any?, second: Any?, third: Any?) : this(first, second, third, 0)

    override fun run() {
        val completer = (second as? CallbackToFutureAdapter.Completer<Any?>) ?: (third as? CallbackToFutureAdapter.Completer<Any?>)
        completer?.set(null)
    }
}
