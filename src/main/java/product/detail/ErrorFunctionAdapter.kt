/*
 * Lets a Kotlin function act as an RxJava Function; apply returns what the function returns.
 */
package product.detail

import io.reactivex.functions.Function

class ErrorFunctionAdapter<T, R>(
    val function: Function1<T, R>
) : Function<T, R> {
    override fun apply(t: T & Any): R {
        return function.invoke(t)
    }
}
