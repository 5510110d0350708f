/*
 * Adapts a one-argument Kotlin function to an RxJava Function and returns its result unchanged.
 */
package app.district

import io.reactivex.functions.Function

class LambdaFunctionG<T, R>(
    val lambdaFunction: Function1<T, R>
) : Function<T, R> {
    override fun apply(t: T & Any): R {
        return lambdaFunction(t)
    }
}
