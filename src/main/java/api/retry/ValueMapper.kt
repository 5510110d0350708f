/*
 * Wraps a Kotlin lambda as an RxJava Function that returns mapper's result for each value.
 */
package api.retry

import io.reactivex.functions.Function

class ValueMapper<T: Any, R: Any>(
    val mapper: (T) -> R
) : Function<T, R> {
    override fun apply(value: T): R {
        return mapper.invoke(value)
    }
}
