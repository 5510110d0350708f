// Stand-ins for CameraX's future utilities (Futures.addCallback, FutureChain.from, an immediately failed future) and its AsyncFunction, under their copied names.
package async

import com.google.common.util.concurrent.AbstractFuture
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import futures.AsyncResult
import java.util.concurrent.Executor

object FutureUtils {
    @JvmStatic
    fun <V : Any> addCallback(future: ListenableFuture<V>, callback: FutureCallback<in V>, executor: Executor) {
        Futures.addCallback(future, callback, executor)
    }

    @JvmStatic
    fun <V : Any> wrapFuture(future: ListenableFuture<V>?): ListenableFuture<V> =
        Futures.nonCancellationPropagating(future ?: Futures.immediateCancelledFuture())
}

/** A future already failed with the given error. */
class CompletedFuture(kind: Int, error: Throwable) : AbstractFuture<Any>() {
    init {
        setException(error)
    }
}

fun interface Mapper {
    fun apply(input: Any?): AsyncResult<*>
}
