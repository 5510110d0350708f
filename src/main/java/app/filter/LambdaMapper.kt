/*
 * Wraps a mapping lambda as an RxJava Function for non-null inputs.
 */
package app.filter

import io.reactivex.functions.Function

class LambdaMapper<T, R>(private val mapper: (T) -> R) : Function<T, R> {
    override fun apply(t: T & Any): R = mapper(t)
}
