// Stand-in for CallbackToFutureAdapter.getFuture under its copied name: the future a capture callback completes.
package utils

import androidx.concurrent.futures.CallbackToFutureAdapter
import callbacks.CaptureCallback
import com.google.common.util.concurrent.ListenableFuture

fun getFuture(callback: CaptureCallback): ListenableFuture<Void> =
    CallbackToFutureAdapter.getFuture { completer -> callback.attach(completer) }
