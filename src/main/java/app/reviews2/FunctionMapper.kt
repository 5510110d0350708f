/*
 * Wraps a Kotlin lambda as an RxJava Function that returns its result.
 */
package app.reviews2

import io.reactivex.functions.Function

internal class FunctionMapper<T, R>(val f: (T) -> R) : Function<T, R> {
    override fun apply(t: T & Any): R {
        return f(t)
    }
}
