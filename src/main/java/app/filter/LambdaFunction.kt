/*
 * Adapts a Kotlin lambda to an RxJava Function, applying it to each input.
 */
package app.filter

import io.reactivex.functions.Function

/**
 * Lambda-based function
 */
class LambdaFunction<T, R>(
    private val function: (T) -> R
) : Function<T, R> {
    override fun apply(t: T & Any): R {
        return function(t)
    }
}
