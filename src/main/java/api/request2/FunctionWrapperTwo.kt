/*
 * Same adapter as FunctionWrapper2: an RxJava Function that returns the wrapped function's result
 * for each input.
 */
package api.request2

import io.reactivex.functions.Function

class FunctionWrapperTwo<T, R>(private val function: (T) -> R) : Function<T, R> {
    override fun apply(t: T & Any): R = function(t)
}
