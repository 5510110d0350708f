/*
 * Adapts a Kotlin one-argument function into an RxJava Function by delegating apply.
 */
package api.request2

import io.reactivex.functions.Function

class FunctionWrapper<T, R>(private val function: Function1<T, R>) : Function<T, R> {
    override fun apply(t: T & Any): R {
        return function.invoke(t)
    }
}
