/*
 * Lets a Kotlin lambda stand in for an RxJava Function in operators.
 */
package app.network.fetch

import io.reactivex.functions.Function

class FunctionAdapter<T : Any, R : Any>( private val function : (T) -> R ) : Function<T, R> {

    override fun apply(it: T) : R {
        return function(it)
    }
}
