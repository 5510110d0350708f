/*
 * Wraps a Kotlin one-argument function as an RxJava Function, passing every apply call straight
 * through.
 */
package app.functions2

import io.reactivex.functions.Function

class FunctionAdapter(private val function: Function1<Any?, Any?>) : Function<Any, Any?> {
    override fun apply(t: Any): Any? = function(t)
}
