// Stand-in for the resolver camera2 attaches when opening a capture session (CallbackToFutureAdapter.Resolver under its copied name).
package callbacks

import androidx.concurrent.futures.CallbackToFutureAdapter

fun interface CaptureCallback {
    fun attach(completer: CallbackToFutureAdapter.Completer<Void>): Any
}
