/*
 * Generic adapter from a Kotlin (T) -> R lambda to an RxJava Function<T, R>, taking only non-null
 * input.
 */
package api.retry

import io.reactivex.functions.Function

class LambdaFunctionSecond<T, R>(
    private val function: (T) -> R
) : Function<T, R> {

    override fun apply(value: T & Any): R {
        return function.invoke(value)
    }
}
