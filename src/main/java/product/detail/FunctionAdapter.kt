/*
 * Exposes a Kotlin function as an RxJava Function; apply invokes it and returns its result.
 */
package product.detail

import io.reactivex.functions.Function

class FunctionAdapter<T, R>(
    val function: Function1<T, R>
) : Function<T, R> {
    override fun apply(t: T & Any): R {
        return function.invoke(t)
    }
}
