/*
 * Adapts a Kotlin lambda to an RxJava Function; LoadingRetryTransformer builds its retryWhen
 * handlers with it.
 */
package app.filter

import io.reactivex.functions.Function

internal class RetryMapFunction<T: Any, R>(private val function: (T) -> R) : Function<T, R> {
    override fun apply(t: T): R = function(t)
}
