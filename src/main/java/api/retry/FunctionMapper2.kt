/*
 * Adapts a Kotlin lambda to an RxJava Function by returning its result for each input.
 */
package api.retry

import io.reactivex.functions.Function

class FunctionMapper<T: Any, R: Any>(val function: (T) -> R) : Function<T, R> {
    override fun apply(value: T): R {
        return function.invoke(value)
    }
}
