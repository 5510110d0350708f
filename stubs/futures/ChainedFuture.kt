// Stand-in for CameraX's internal FutureChain and ListFuture (camera-core utils, not public): a
// future fed by a CallbackToFutureAdapter completer, with the input it waits for.
package futures

import androidx.concurrent.futures.CallbackToFutureAdapter

class ChainedFuture {
    @JvmField var completer: CallbackToFutureAdapter.Completer<Any?>? = null
    @JvmField var pendingInput: Any? = null

    fun cancel(mayInterruptIfRunning: Boolean): Boolean = completer?.setCancelled() ?: false
}

class FutureList {
    var completer: CallbackToFutureAdapter.Completer<Any?>? = null
}
