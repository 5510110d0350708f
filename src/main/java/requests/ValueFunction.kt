/*
 * Adapts a typed Kotlin function into an RxJava Function over non-null inputs.
 */
package requests

import io.reactivex.functions.Function

class ValueFunction<T, R>(private val function: Function1<T, R>): Function<T, R> {
    override fun apply(t: T & Any): R {
        return function(t)
    }

}
